package mac.ship.client;

import android.os.AsyncTask;
import android.util.Log;

import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.Pre;

/**
 * Registers for push at Url.URL_BASE_PUSH off the UI thread; only params[0] is read.
 */
public class FireBaseIDTask extends AsyncTask<Pre, Void, KetQua> {
    /**
     * Registers the push token that the host handed over for the logged-in user; does nothing
     * while no user is logged in or no token is known (the key's name is the default).
     */
    public static void dangKy(SessionManager session) {
        if (session.isLoggedIn() && !"TokenPush".equals(SessionManager.getKeyTokenPush())) {
            Pre pre = new Pre();
            pre.setUsername(session.getUsername());
            pre.setTokenPush(SessionManager.getKeyTokenPush());
            new FireBaseIDTask().execute(pre);
        }
    }


    @Override
    protected KetQua doInBackground(Pre ... params) {
        // Stays null on any failure, including an empty params array.
        KetQua kq = null ;
        try {


            DataTransport dt = new DataTransport();

            kq = dt.DangKyPush(Url.URL_BASE_PUSH, params[0]);
        }
        catch (Exception e) {
            Log.e("LOI" , e.toString());
        }
        return kq;

    }

    @Override
    protected void onPostExecute(KetQua result) {
        super.onPostExecute(result);
    }
}
