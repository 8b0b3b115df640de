// Stand-in for the GreatWall SDK's result of one verification procedure; the procedures only report it (as JSON).
package com.didi.greatwall.frame.http.data;

public class ProcedureResult {
}
