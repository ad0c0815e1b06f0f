/*
 * A mutable integer x,y pair: plus and copy build new pairs, set overwrites this one in place, and
 * toString and fromString share the "x,y" text form.
 */
package ca.talrilio.taarmorhelper;

public class Vector2 {

    public int x, y;

    public Vector2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void set(Vector2 other) {
        this.x = other.x;
        this.y = other.y;
    }

    public Vector2 copy() {
        return new Vector2(x, y);
    }

    public Vector2 plus(Vector2 other) {
        return new Vector2(x + other.x, y + other.y);
    }

    public static boolean equals(Vector2 a, Vector2 b) {
        return a.x == b.x && a.y == b.y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }

    public static Vector2 fromString(String value) {
        // Each comma-separated part is trimmed, so " 3, -4" gives (3,-4), and any parts after the
        // second are ignored.
        String[] parts = value.split(",");
        return new Vector2(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }
}
