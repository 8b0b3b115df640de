// Stand-in for the sign-in SDK's country list: the countries whose numbers it signs in (China, +86, by default) and the current one.
package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;

import java.util.Collections;
import java.util.List;

public final class CountryManager {

    /** Told when the current country changes. */
    public interface CountryListener {
        void onCountryChanged(CountryListResponse.CountryRule rule);
    }

    private static final CountryManager INSTANCE = new CountryManager();

    private final List<CountryListResponse.CountryRule> countries =
            Collections.singletonList(new CountryListResponse.CountryRule(86, "+86"));
    private volatile CountryListResponse.CountryRule current = countries.get(0);
    private volatile CountryListener listener;

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public CountryListResponse.CountryRule getCountryById(int countryId) {
        for (CountryListResponse.CountryRule rule : countries) {
            if (rule.countryId == countryId) {
                return rule;
            }
        }
        return null;
    }

    public void setCurrentCountry(CountryListResponse.CountryRule rule) {
        current = rule;
        CountryListener l = listener;
        if (l != null) {
            l.onCountryChanged(rule);
        }
    }

    public String getCountryId() {
        return String.valueOf(current.countryId);
    }

    public String getCountryCode() {
        return current.callingCode;
    }

    public void setCountryListener(CountryListener listener) {
        this.listener = listener;
    }
}
