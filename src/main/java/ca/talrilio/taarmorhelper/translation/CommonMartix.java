/*
 * Thin wrapper over a JOML 2D matrix stack that keeps three-argument scale and translate calls
 * working by dropping the z component, which a 3x2 matrix has no room for.
 */
package ca.talrilio.taarmorhelper.translation;

import org.joml.Matrix3x2fStack;

public class CommonMartix {
    Matrix3x2fStack matrix;

    public CommonMartix(Matrix3x2fStack matrix) {
        this.matrix = matrix;
    }

    public void push() {
        this.matrix.pushMatrix();
    }

    public void pop() {
        this.matrix.popMatrix();
    }

    public void scale(float x, float y, float z) {
        matrix.scale(x, y);
    }

    public void scale(float x, float y) {
        scale(x, y, 1F);
    }

    public void translate(float x, float y, float z) {
        this.matrix.translate(x, y);
    }

    public void translate(float x, float y) {
        translate(x, y, 0F);
    }
}
