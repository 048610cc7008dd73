package app.model;

/**
 * Plain protocol id and name pair; the static selectedId is not updated here.
 */
public class ProtocolItem {
    public String name;
    public int id;
    public static int selectedId;

    public ProtocolItem(int id, String name) {
        this.name = name;
        this.id = id;
    }

}
