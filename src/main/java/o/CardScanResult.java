package o;

import android.graphics.Bitmap;

/** What a bank-card scan found: the card number and the image of the card. */
public class CardScanResult {
    public String cardNumber;
    public Bitmap cardImage;
}
