/*
 * Holds a session token with its master and user ids, a private key, an expiry as ThoiGian and a
 * push token. toJson writes it with Gson, and toString gives the raw Token string. The copy
 * constructor reads the six fields directly, so the copy shares the TimeEnd object with its
 * source.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class _Token implements Serializable{
    public static String objName="_Token";
    public String Token;
    public String IDMaster;
    public String UserID;
    public String PrivateKey;
    public ThoiGian TimeEnd;
    public String TokenPush;

    public static String getObjName() {
        return objName;
    }

    public static void setObjName(String objName) {
        _Token.objName = objName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getIDMaster() {
        return IDMaster;
    }

    public void setIDMaster(String IDMaster) {
        this.IDMaster = IDMaster;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPrivateKey() {
        return PrivateKey;
    }

    public void setPrivateKey(String privateKey) {
        PrivateKey = privateKey;
    }

    public ThoiGian getTimeEnd() {
        return TimeEnd;
    }

    public void setTimeEnd(ThoiGian timeEnd) {
        TimeEnd = timeEnd;
    }

    public String getTokenPush() {
        return TokenPush;
    }

    public void setTokenPush(String tokenPush) {
        TokenPush = tokenPush;
    }

    public _Token() {
    }
    /**
     * tmp must be non-null. TimeEnd is shared, so changing the expiry object through one token
     * changes it for the other.
     */
    public _Token(_Token tmp){
        this.Token=tmp.Token;
        this.IDMaster=tmp.IDMaster;
        this.UserID=tmp.UserID;
        this.PrivateKey=tmp.PrivateKey;
        this.TimeEnd=tmp.TimeEnd;
        this.TokenPush=tmp.TokenPush;
    }
    /**
     * Serializes the six instance fields, leaving out nulls by Gson's default, and skips the
     * static objName.
     */
    public String toJson() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public String toString() {
        // Returns null when no token has been set.
        return getToken();
    }
}
