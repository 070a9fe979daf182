// Stand-in for the Places SDK's FindAutocompletePredictionsRequest: the typed query and what to bias or filter by.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final RectangularBounds locationBias;
    private final TypeFilter typeFilter;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder b) {
        query = b.query;
        locationBias = b.locationBias;
        typeFilter = b.typeFilter;
        sessionToken = b.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() { return query; }
    public RectangularBounds getLocationBias() { return locationBias; }
    public TypeFilter getTypeFilter() { return typeFilter; }
    public AutocompleteSessionToken getSessionToken() { return sessionToken; }

    /**
     * Only query, location bias, type filter and session token can be set; the SDK's builder also
     * takes countries, an origin and a location restriction.
     */
    public static final class Builder {
        private String query;
        private RectangularBounds locationBias;
        private TypeFilter typeFilter;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) { this.query = query; return this; }
        public Builder setLocationBias(RectangularBounds bias) { locationBias = bias; return this; }
        public Builder setTypeFilter(TypeFilter filter) { typeFilter = filter; return this; }
        public Builder setSessionToken(AutocompleteSessionToken token) { sessionToken = token; return this; }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
