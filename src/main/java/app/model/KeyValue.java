/*
 * Mutable key and value string pair with public fields.
 */
package app.model;

public class KeyValue {
    public String key;
    public String value;
}
