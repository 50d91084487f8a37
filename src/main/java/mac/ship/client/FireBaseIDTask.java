package mac.ship.client;

import android.os.AsyncTask;
import android.util.Log;

import mac.ship.config.DataTransport;
import mac.ship.config.Url;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.Pre;

/**
 * Registers for push at Url.URL_BASE_PUSH off the UI thread; only params[0] is read.
 */
public class FireBaseIDTask extends AsyncTask<Pre, Void, KetQua> {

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
