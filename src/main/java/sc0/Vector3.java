package sc0;

public class Vector3 {
    public double x, y, z;

    public Vector3(double vx, double vy, double vz) {
        x=vx;
        y=vy;
        z=vz;
    }

    public double getX() {
        return x;
    }

    public void setZ(double z) {
        this.z = z;
    }

    /**
     * Returns a new array in x, y, z order; changing it does not change this vector.
     */
    public double[] toArray()
    {
        double[] res = new double[3];
        res[0]=x;
        res[1]=y;
        res[2]=z;
        return res;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }
}
