// One request to the stand-in's Service.svc/Post (the app's Dto), as an operation sees it.
package mac.ship.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Req {
    public final JsonObject dto;
    public final String thaoTac;
    public final JsonObject user;
    public final StandInServer server;
    private JsonObject obj;

    Req(JsonObject dto, String thaoTac, JsonObject user, StandInServer server) {
        this.dto = dto;
        this.thaoTac = thaoTac;
        this.user = user;
        this.server = server;
    }

    /** The Dto's Obj (JSON text) as an object; {} when missing, null or not an object. Parsed once. */
    public JsonObject obj() {
        if (obj == null) {
            JsonElement e = dto.get("Obj");
            try {
                if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
            } catch (Exception ignored) {
                e = null;
            }
            obj = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return obj;
    }

    /** The NhanVien row of the token's user (null for Login/ReLogin). */
    public JsonObject nhanVien() {
        return user == null ? null : Rows.first(server.table("NhanVien"), "KeyID", Rows.str(user, "IDNhanVien"));
    }
}
