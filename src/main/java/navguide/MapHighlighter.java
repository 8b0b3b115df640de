package navguide;

import androidx.annotation.Nullable;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

/**
 * Keeps one highlight flag and replays it onto the map whenever the position moves.
 */
public final class MapHighlighter {
   @Nullable
   public DidiMapExt map;
   public boolean highlighted = false;

   public void updatePosition(LatLng position) {
      if (this.map != null) {
         // Moving the position goes through the map's own call. If highlighting is on, it is
         // applied again afterwards so the move does not lose it.
         this.map.getDestHighlight().setPosition(position);
         if (this.highlighted) {
            this.map.getDestHighlight().setHighlighted(true);
         }
      }

   }

   /**
    * A map that is not a DidiMapExt is ignored, and any map set earlier is kept. The call does
    * nothing until some DidiMapExt has been set.
    */
   public void setPosition(LatLng position, DidiMap didiMap) {
      if (didiMap instanceof DidiMapExt) {
         this.map = (DidiMapExt)didiMap;
      }

      if (this.map == null) {
         return;
      }

      this.updatePosition(position);
   }

   /**
    * An unchanged value returns early. With no map, the flag is still stored and is applied on the
    * next updatePosition.
    */
   public void setHighlight(boolean highlight) {
      if (this.highlighted == highlight) {
         return;
      }

      this.highlighted = highlight;
      if (this.map != null) {
         this.map.getDestHighlight().setHighlighted(highlight);
      }

   }

   /**
    * With no map, the flag stays as it is, unlike in setHighlight.
    */
   public void clearHighlight() {
      if (this.map != null) {
         this.map.getDestHighlight().setHighlighted(false);
         this.highlighted = false;
      }
   }
}
