package route;

/** The stretch of a route that the car is on: from route point startCoorIndex to endCoorIndex. */
public class SectionInfo {
    public int startCoorIndex;
    public int endCoorIndex;

    @Override
    public boolean equals(Object o) {
        return o instanceof SectionInfo && ((SectionInfo) o).startCoorIndex == startCoorIndex
                && ((SectionInfo) o).endCoorIndex == endCoorIndex;
    }

    @Override
    public int hashCode() {
        return startCoorIndex * 31 + endCoorIndex;
    }
}
