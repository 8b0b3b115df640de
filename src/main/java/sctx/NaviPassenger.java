package sctx;

/** The passenger side of a shared ride's navigation; a map vendor's adapter implements it (no member is called). */
public interface NaviPassenger {
}
