package match;

/** How locations are matched to the route (the engine contract hands it on; no member is read). */
public class MatchConfig {
}
