/*
 * Callback that receives a mouse x and y, usable as a lambda.
 */
package ca.talrilio.taarmorhelper;

@FunctionalInterface
public interface MouseRunnable {
    public void run(double x, double y);
}
