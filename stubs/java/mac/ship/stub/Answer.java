// The stand-in's reply to Service.svc/Post and Push: the app's KetQua {Error, ThongBao, Error_msg, Result}.
package mac.ship.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class Answer {
    public final boolean error;
    public final String errorMsg;
    public final String result;

    private Answer(boolean error, String errorMsg, String result) {
        this.error = error;
        this.errorMsg = errorMsg;
        this.result = result;
    }

    public static Answer list(JsonArray rows) { return new Answer(false, "", rows.toString()); }

    public static Answer count(int n) { return new Answer(false, "", "\"" + n + "\""); }

    /** One object without brackets (the price operation LTG). */
    public static Answer bare(JsonObject o) { return new Answer(false, "", o.toString()); }

    public static Answer error(String msg) { return new Answer(true, msg, ""); }

    public String toJson() {
        JsonObject k = new JsonObject();
        k.addProperty("Error", error);
        k.addProperty("ThongBao", false);
        k.addProperty("Error_msg", errorMsg);
        k.addProperty("Result", result);
        return k.toString();
    }
}
