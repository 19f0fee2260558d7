/*
 * Scheduled check-in action that runs on the worker thread and, if the ServiceClient is still
 * connected, logs the inactivity at verbose level and disconnects it.
 */
package app.events;

public final class InactivityTask extends CheckInAction {
    public final ServiceClient owner;

    public InactivityTask(ServiceClient client, SchedulerHost host) {
        super(host);
        this.owner = client;
    }

    @Override
    public final void execute() {
        ServiceClient client = this.owner;
        client.checkOnWorkerThread();
        if (client.isConnected()) {
            client.getLogger().verbose.log("Inactivity, disconnecting from the service");
            client.disconnect();
        }
    }
}
