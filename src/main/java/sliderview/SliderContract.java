package sliderview;

/** The slider's view contract: its text and whether it can be slid. */
public interface SliderContract {

    interface SliderView {
        String getSliderText();

        boolean isSliderEnabled();

        /** The slider's and its track's backgrounds (resources). */
        void setSliderBackground(int sliderBgRes, int leftBgRes);
    }
}
