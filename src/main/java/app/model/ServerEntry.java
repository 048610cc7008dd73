/*
 * Holds one server entry's ping and enabled flag, copied from a ServerEntryDto at construction; a
 * null DTO throws NullPointerException.
 */
package app.model;

import app.api.response.ServerEntryDto;

public class ServerEntry {
    public String label;
    public int ping;
    public Boolean enabled;

    public ServerEntry(ServerEntryDto entry) {
        this.label = null;
        String l = entry.label;
        this.ping = entry.ping;

        this.enabled = entry.enabled;
    }
}
