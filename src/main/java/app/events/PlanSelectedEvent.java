/*
 * Posted on the EventBus when a plan is tapped in the premium dialog.
 */
package app.events;

import app.model.ServerRecord;

public class PlanSelectedEvent {
    public final ServerRecord plan;

    public PlanSelectedEvent(ServerRecord plan) {
        this.plan = plan;
    }
}
