/*
 * A mutable float x,y pair: copy builds a new pair, move overwrites this one in place, and
 * toString and fromString share the "x,y" text form, so "1.5,2.0" reads back as the pair it came
 * from.
 */
package ca.talrilio.taarmorhelper;

public class Vector2Float {

    public float x, y;

    public Vector2Float(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2Float copy() {
        return new Vector2Float(x, y);
    }

    public void move(Vector2Float other) {
        this.x = other.x;
        this.y = other.y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }

    public static Vector2Float fromString(String value) {
        String[] parts = value.split(",");
        return new Vector2Float(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
    }
}
