/*
 * Pairs two Vector2 points, start and end, stored as given.
 */
package ca.talrilio.taarmorhelper;

public class Square {

    public Vector2 start, end;

    public Square(Vector2 start, Vector2 end){
        this.start = start;
        this.end = end;
    }

}
