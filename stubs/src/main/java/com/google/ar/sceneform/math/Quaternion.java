/*
 * Stand-in for Google Sceneform 1.x (not served; a renderer): a rotation quaternion with real math.
 */
package com.google.ar.sceneform.math;

/** A rotation as a unit quaternion (x, y, z, w). */
public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1;

    public Quaternion() {
    }

    /**
     * The components are stored as given, whereas Sceneform's constructor normalizes them, so a
     * non-unit quaternion made here stays non-unit until normalized() is called.
     */
    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public static Quaternion identity() {
        return new Quaternion();
    }

    /** A rotation of angle degrees about the axis. */
    public static Quaternion axisAngle(Vector3 axis, float degrees) {
        Vector3 n = axis.normalized();
        double half = Math.toRadians(degrees) / 2;
        float s = (float) Math.sin(half);
        return new Quaternion(n.x * s, n.y * s, n.z * s, (float) Math.cos(half));
    }

    public static Quaternion multiply(Quaternion a, Quaternion b) {
        return new Quaternion(
                a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    public Quaternion inverted() {
        float n = x * x + y * y + z * z + w * w;
        return n == 0 ? identity() : new Quaternion(-x / n, -y / n, -z / n, w / n);
    }

    public Quaternion normalized() {
        float n = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        return n == 0 ? identity() : new Quaternion(x / n, y / n, z / n, w / n);
    }

    /** Rotates the vector by this rotation. */
    public static Vector3 rotateVector(Quaternion q, Vector3 v) {
        Quaternion p = multiply(multiply(q, new Quaternion(v.x, v.y, v.z, 0)), q.inverted());
        return new Vector3(p.x, p.y, p.z);
    }

    /** The rotation that turns the forward axis (0, 0, -1) to the direction, with up kept up. */
    public static Quaternion lookRotation(Vector3 forwardInWorld, Vector3 desiredUpInWorld) {
        Vector3 f = forwardInWorld.normalized().scaled(-1);
        Vector3 r = Vector3.cross(desiredUpInWorld, f).normalized();
        Vector3 u = Vector3.cross(f, r);
        // rows of the rotation matrix whose columns are r, u, f
        float m00 = r.x, m01 = u.x, m02 = f.x;
        float m10 = r.y, m11 = u.y, m12 = f.y;
        float m20 = r.z, m21 = u.z, m22 = f.z;
        float trace = m00 + m11 + m22;
        Quaternion q;
        if (trace > 0) {
            float s = (float) Math.sqrt(trace + 1) * 2;
            q = new Quaternion((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, s / 4);
        } else if (m00 > m11 && m00 > m22) {
            float s = (float) Math.sqrt(1 + m00 - m11 - m22) * 2;
            q = new Quaternion(s / 4, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s);
        } else if (m11 > m22) {
            float s = (float) Math.sqrt(1 + m11 - m00 - m22) * 2;
            q = new Quaternion((m01 + m10) / s, s / 4, (m12 + m21) / s, (m02 - m20) / s);
        } else {
            float s = (float) Math.sqrt(1 + m22 - m00 - m11) * 2;
            q = new Quaternion((m02 + m20) / s, (m12 + m21) / s, s / 4, (m10 - m01) / s);
        }
        return q.normalized();
    }

    /** Spherical interpolation from a to b. */
    public static Quaternion slerp(Quaternion a, Quaternion b, float t) {
        float dot = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w;
        Quaternion end = b;
        if (dot < 0) {
            dot = -dot;
            end = new Quaternion(-b.x, -b.y, -b.z, -b.w);
        }
        if (dot > 0.9995f) {
            return new Quaternion(a.x + t * (end.x - a.x), a.y + t * (end.y - a.y), a.z + t * (end.z - a.z),
                    a.w + t * (end.w - a.w)).normalized();
        }
        double theta = Math.acos(dot);
        float s0 = (float) (Math.sin((1 - t) * theta) / Math.sin(theta));
        float s1 = (float) (Math.sin(t * theta) / Math.sin(theta));
        return new Quaternion(s0 * a.x + s1 * end.x, s0 * a.y + s1 * end.y, s0 * a.z + s1 * end.z, s0 * a.w + s1 * end.w);
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
