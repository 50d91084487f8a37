/*
 * Request body for the server. Callers set the operation, object name, JSON payload and session
 * fields through setters. toJson serializes it with Gson, using the public field names as JSON
 * keys. Fields left unset stay null, and Gson's default settings leave them out of the JSON.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

/**
 * Body of every POST: the operation, the object's name, its JSON text and the session.
 */
public class Dto {
    public String ThaoTac;
    public String ObjName;
    public String Obj;
    public String Token;
    public String RandPass;
    public String Username;
    public String TokenPush;

    public Dto() {
    }

    public String getThaoTac() {
        return ThaoTac;
    }

    public void setThaoTac(String thaoTac) {
        ThaoTac = thaoTac;
    }

    public void setObjName(String objName) {
        ObjName = objName;
    }

    public void setObj(String obj) {
        Obj = obj;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setRandPass(String randPass) {
        RandPass = randPass;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public void setTokenPush(String tokenPush) {
        TokenPush = tokenPush;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
