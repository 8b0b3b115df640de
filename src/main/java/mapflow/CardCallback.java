package mapflow;

import com.didi.map.element.card.parking.DepartureRecCardView;

/** Told when the departure recommendation card is shown or hidden. */
public interface CardCallback {

    void onCardShown(DepartureRecCardView card);

    void onCardHidden();
}
