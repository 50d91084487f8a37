/*
 * Endpoint URLs, derived from URL_BASE when the class loads.
 */
package mac.ship.config;

public class Url {

	/**
	 * Set via the ship.url system property; later reassignment won't update the URLs below.
	 */
	public static String URL_BASE = System.getProperty("ship.url", "http://203.0.113.10:9696");

	public static String URL_SERVICE = URL_BASE + "/Service.svc/Post";

	public static String URL_BKKSERVICE = URL_BASE + "/BKKService.svc";

	public static String URL_BASE_PUSH = URL_BASE + "/Service.svc/Push";

	public static String DOWNLOAD_APK_URL = "http://apk-download.example/apk";

}
