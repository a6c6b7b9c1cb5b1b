package app;

/**
 * Address of the song server. It is a setting: the system property songserver.url overrides the
 * default, which points at this machine.
 */
public class ApiConfig {
    public static String baseUrl = System.getProperty("songserver.url", "http://localhost:8089/songs/");
    public static String downloadBaseUrl = baseUrl;
    public static String privacyPolicyUrl = baseUrl + "privacy.html";
}
