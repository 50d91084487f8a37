package mac.ship.pojo;

import android.app.Dialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Utilities {

    /**
     * Lower-case hex MD5 of the UTF-8 text, 32 characters.
     */
    public static String MD5_Hash(String s) {
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] hash = m.digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (Exception e) {
            return null;
        }
    }

    public static String convertInputStreamToString(InputStream inputStream) throws Exception {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            result.write(buffer, 0, length);
        }
        inputStream.close();
        return result.toString("UTF-8");
    }

    /**
     * Dismisses a dialog whose window may already be gone: after a screen turn has destroyed the
     * activity that showed it, dismiss() throws IllegalArgumentException.
     */
    public static void dismiss(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ex) {
            // The dialog's window is already gone.
        }
    }
}
