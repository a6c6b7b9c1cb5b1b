/*
 * Lists the HTTP request methods; the constant's name becomes the request verb.
 */
package app.player.listeners;

public enum HttpMethod {
    POST,
    PUT,
    DELETE,
    GET,
}
