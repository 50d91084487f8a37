/*
 * Holds Username, TokenPush and Loai as public fields, with a copy constructor, accessors, and
 * Gson-based toJson for one object or a list.
 */
package mac.ship.pojo;

import com.google.gson.Gson;

import java.util.ArrayList;

public class Pre {
    public String Username;
    public String TokenPush;
    public String Loai;

    public Pre() {
    }

    /**
     * Copies the three fields through the setters; a null tmp throws NullPointerException.
     */
    public Pre(Pre tmp){
        setUsername (tmp .getUsername ());
        setTokenPush (tmp .getTokenPush ());
        setLoai (tmp .getLoai ());
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getTokenPush() {
        return TokenPush;
    }

    public void setTokenPush(String tokenPush) {
        TokenPush = tokenPush;
    }

    public String getLoai() {
        return Loai;
    }

    public void setLoai(String loai) {
        Loai = loai;
    }

    @Override
    public String toString() {
        // Returns TokenPush, which is null on an empty instance.
        return getTokenPush ();
    }

    public String toJson() {
        Gson gson = new Gson ();
        return gson .toJson (this);
    }

    /**
     * Ignores this instance and serializes only the list argument.
     */
    public String toJson(ArrayList<Pre> l) {
        Gson gson = new Gson ();
        return gson .toJson (l);
    }
}
