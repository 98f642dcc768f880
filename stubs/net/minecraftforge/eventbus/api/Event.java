// Stand-in for Forge's event base: a result and a cancelled flag that handlers set.
package net.minecraftforge.eventbus.api;

public class Event {

    public enum Result { DEFAULT, ALLOW, DENY }

    private Result result = Result.DEFAULT;
    private boolean canceled;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
