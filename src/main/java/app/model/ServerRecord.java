/*
 * Holds a server's id, host, region, port and load strings; construction parses port and load, so
 * non-numeric text throws NumberFormatException.
 */
package app.model;

public class ServerRecord {
    public int id;
    public String host;
    public String region;
    public String port;
    public String load;

    public ServerRecord(int id, String host, String region, String port, String load) {
        this.id = id;
        this.host = host;
        this.region = region;
        this.port = port;
        this.load = load;
        int pp = Integer.parseInt(this.port);
        double ll = Double.parseDouble(this.load);
    }
}
