/*
 * Sends JSON requests to the app's web services with Apache HttpClient and maps the JSON replies
 * to objects with Gson. Each method builds its own DefaultHttpClient, executes one request, reads
 * the whole body into a string, and shuts the client's connection manager down in finally, so no
 * connection outlives the call. Failures are logged and swallowed: the POST methods return a fresh
 * KetQua and the GET methods an empty list instead of throwing. POST fills credentials from
 * SessionManager before sending, while the three GET methods read lookup lists under
 * Url.URL_BKKSERVICE. These calls block, so on Android they must run off the main thread.
 */
package mac.ship.config;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;

import mac.ship.pojo.Dto;
import mac.ship.pojo.KetQua;
import mac.ship.pojo.PhuongXa;
import mac.ship.pojo.Pre;
import mac.ship.pojo.QuanHuyen;
import mac.ship.pojo.TinhThanh;
import mac.ship.pojo.Utilities;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class DataTransport {
	/**
	 * Unlike POST, sends the Pre body exactly as given without adding session credentials, and
	 * logs the full JSON body.
	 */
	public KetQua DangKyPush(String url, Pre dto) {
		// Preset so a failed request returns an empty KetQua rather than null; Gson replaces it
		// only when a body stream is present.
		KetQua kq = new KetQua();
		KetQua res = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {

			HttpPost httpPost = new HttpPost(url);
			Log.d(this.getClass().getSimpleName(), url);
			Log.d(this.getClass().getSimpleName(), dto.toJson());
			StringEntity se;
			se = new StringEntity(dto.toJson(), "UTF-8");
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=UTF-8");

			HttpResponse httpResponse = httpclient.execute(httpPost);

			InputStream inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null) {
				String result = Utilities.convertInputStreamToString(inputStream);

				Gson gson = new Gson();
				kq = gson.fromJson(result, new TypeToken<KetQua>() {

                }.getType());
			}
			res = kq;

		} catch (Exception e) {
			Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
			// kq is still the preset object here, because parsing is the last step in the try that
			// can fail.
			res = kq;
		} finally {
			// Runs on success and on failure; the client is single-use and created per call.
			httpclient.getConnectionManager().shutdown();
		}

		return res;
	}

	/**
	 * session may be null only for the Login and ReLogin operations, which skip the credential
	 * block.
	 */
	public KetQua POST(String url, Dto dto, SessionManager session) {
		KetQua kq = new KetQua();
		KetQua res = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {

			HttpPost httpPost = new HttpPost(url);
			// For any other operation the session's token, RandPass value and username overwrite
			// whatever the dto carried. A null ThaoTac passes both checks and then throws at the
			// LogOut comparison, which the catch turns into an empty KetQua.
			if (!"ReLogin".equals(dto.getThaoTac()) && !"Login".equals(dto.getThaoTac())) {
				dto.setToken(session.getKeyToken());
				dto.setRandPass(session.getKeyMd5pass());
				dto.setUsername(session.getUsername());
				// Only LogOut also sends the push token, read from the static SessionManager field
				// that setTokenPush assigns.
				if (dto.getThaoTac().equals("LogOut"))
					dto.setTokenPush(SessionManager.getKeyTokenPush());
			}

			Log.d(this.getClass().getSimpleName(), url);
			// Only the operation name is logged, not the body with its credentials.
			Log.d(this.getClass().getSimpleName(), dto.getThaoTac());
			StringEntity se;
			se = new StringEntity(dto.toJson(), "UTF-8");
			httpPost.setEntity(se);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json; charset=UTF-8");

			HttpResponse httpResponse = httpclient.execute(httpPost);

			InputStream inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null) {
				String result = Utilities.convertInputStreamToString(inputStream);

				Gson gson = new Gson();
				kq = gson.fromJson(result, new TypeToken<KetQua>() {
				}.getType());
			}
			res = kq;

		} catch (Exception e) {
			Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
			res = kq;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return res;
	}

	/**
	 * Returns an empty list on any failure, so callers cannot tell an error from a server that
	 * sent no entries.
	 */
	public ArrayList<TinhThanh> GetAllTinhThanh() {
		ArrayList<TinhThanh> kq = new ArrayList<TinhThanh>();
		HttpClient httpclient = new DefaultHttpClient();
		try {

			String requestUrl = Url.URL_BKKSERVICE + "/GetTinhThanh";
			Log.d(this.getClass().getSimpleName(), requestUrl);
			HttpGet httpGet = new HttpGet(requestUrl);

			httpGet.setHeader("Accept", "application/json");
			httpGet.setHeader("Content-type", "application/json; charset=UTF-8");

			HttpResponse httpResponse = httpclient.execute(httpGet);

			InputStream inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null) {
				String result = Utilities.convertInputStreamToString(inputStream);

				Gson gson = new Gson();
				kq = gson.fromJson(result, new TypeToken<ArrayList<TinhThanh>>() {
				}.getType());
				// Re-serializes the parsed list only for the debug log.
				Log.d(this.getClass().getSimpleName(), new TinhThanh().toJson(kq));
			}

		} catch (Exception e) {
			Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return kq;
	}

	public ArrayList<QuanHuyen> GetAllQuanHuyenByTinhThanh(String TinhThanh) {
		ArrayList<QuanHuyen> kq = new ArrayList<QuanHuyen>();
		HttpClient httpclient = new DefaultHttpClient();
		try {

			// The code is appended as is, without URL encoding, so it must already be URL-safe.
			String requestUrl = Url.URL_BKKSERVICE + "/GetQuanHuyenByTinhThanh?MaTinhThanh=" + TinhThanh;
			Log.d(this.getClass().getSimpleName(), requestUrl);
			HttpGet httpGet = new HttpGet(requestUrl);

			httpGet.setHeader("Accept", "application/json");
			httpGet.setHeader("Content-type", "application/json; charset=UTF-8");

			HttpResponse httpResponse = httpclient.execute(httpGet);

			InputStream inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null) {
				String result = Utilities.convertInputStreamToString(inputStream);

				Gson gson = new Gson();
				kq = gson.fromJson(result, new TypeToken<ArrayList<QuanHuyen>>() {
				}.getType());
				Log.d(this.getClass().getSimpleName(), new QuanHuyen().toJson(kq));
			}

		} catch (Exception e) {
			Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return kq;
	}

	public ArrayList<PhuongXa> GetAllPhuongXaByQuanHuyen(String QuanHuyen) {
		ArrayList<PhuongXa> kq = new ArrayList<PhuongXa>();
		HttpClient httpclient = new DefaultHttpClient();
		try {

			// Same pattern as GetAllQuanHuyenByTinhThanh, keyed by MaQuanHuyen.
			String requestUrl = Url.URL_BKKSERVICE + "/GetPhuongXaByQuanHuyen?MaQuanHuyen=" + QuanHuyen;
			Log.d(this.getClass().getSimpleName(), requestUrl);
			HttpGet httpGet = new HttpGet(requestUrl);

			httpGet.setHeader("Accept", "application/json");
			httpGet.setHeader("Content-type", "application/json; charset=UTF-8");

			HttpResponse httpResponse = httpclient.execute(httpGet);

			InputStream inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null) {
				String result = Utilities.convertInputStreamToString(inputStream);

				Gson gson = new Gson();
				kq = gson.fromJson(result, new TypeToken<ArrayList<PhuongXa>>() {
				}.getType());
				Log.d(this.getClass().getSimpleName(), new PhuongXa().toJson(kq));
			}

		} catch (Exception e) {
			Log.d(this.getClass().getSimpleName(), String.valueOf(e.getLocalizedMessage()));
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return kq;
	}
}
