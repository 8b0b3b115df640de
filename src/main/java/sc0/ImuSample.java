package sc0;

public class ImuSample {
    public Vector3 acc;
    public Vector3 linAcc, gyro, linGyro, grav;
    public Long timestamp;

    public ImuSample()
    {
        // Each vector starts at zero and gets its own instance, so changing one never changes
        // another.
        acc = new Vector3(0,0,0);
        linAcc = new Vector3(0,0,0);
        gyro = new Vector3(0,0,0);
        linGyro = new Vector3(0,0,0);
        grav = new Vector3(0,0,0);
        // The timestamp starts at 0 rather than null, but setTimestamp still accepts null.
        timestamp = 0L;
    }

    public Vector3 getLinAcc() {
        return linAcc;
    }

    public Vector3 getAcc() {
        return acc;
    }

    public void setLinAcc(Vector3 linAcc) {
        this.linAcc = linAcc;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAcc(Vector3 acc) {
        this.acc = acc;
    }

}
