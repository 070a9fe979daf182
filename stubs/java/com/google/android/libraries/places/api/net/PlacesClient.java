// Stand-in for the Places SDK's PlacesClient (no places service here): autocomplete looks the typed text up with
// Android's Geocoder on a worker thread; places inside the bias rectangle come first, and the ADDRESS filter keeps
// results that have a street address line. The Task completes on the main thread, like the real client's.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlacesClient {
    private static final int MAX_RESULTS = 5;
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "places-stand-in");
        t.setDaemon(true);
        return t;
    });

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            final FindAutocompletePredictionsRequest request) {
        // The session token is never read; the SDK uses it to group one search's autocomplete
        // calls.
        return Tasks.call(WORKER, () -> lookUp(request));
    }

    private FindAutocompletePredictionsResponse lookUp(FindAutocompletePredictionsRequest request) throws Exception {
        String query = request.getQuery();
        List<AutocompletePrediction> inside = new ArrayList<>();
        List<AutocompletePrediction> outside = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) {
            return new FindAutocompletePredictionsResponse(inside);
        }
        List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocationName(query, MAX_RESULTS);
        RectangularBounds bias = request.getLocationBias();
        if (found != null) {
            for (Address address : found) {
                // Only ADDRESS filters anything; any other TypeFilter passes every geocoder
                // result, where the SDK keeps only that kind of place.
                if (request.getTypeFilter() == TypeFilter.ADDRESS && address.getMaxAddressLineIndex() < 0) {
                    continue;
                }
                AutocompletePrediction prediction = toPrediction(address, query);
                boolean near = bias == null || (address.hasLatitude() && address.hasLongitude()
                        && bias.contains(address.getLatitude(), address.getLongitude()));
                (near ? inside : outside).add(prediction);
            }
        }
        inside.addAll(outside);
        return new FindAutocompletePredictionsResponse(inside);
    }

    private static AutocompletePrediction toPrediction(Address address, String query) {
        String primary;
        StringBuilder secondary = new StringBuilder();
        if (address.getMaxAddressLineIndex() >= 0) {
            primary = address.getAddressLine(0);
            for (int i = 1; i <= address.getMaxAddressLineIndex(); i++) {
                if (secondary.length() > 0) secondary.append(", ");
                secondary.append(address.getAddressLine(i));
            }
        } else {
            primary = address.getFeatureName() != null ? address.getFeatureName() : query;
            for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
                if (part == null) continue;
                if (secondary.length() > 0) secondary.append(", ");
                secondary.append(part);
            }
        }
        // The SDK's place ids are opaque service ids; here the id is the coordinates, such as
        // "51.500000,-0.120000", or else the primary text.
        String placeId = address.hasLatitude() && address.hasLongitude()
                ? String.format(Locale.US, "%.6f,%.6f", address.getLatitude(), address.getLongitude())
                : primary;
        return new AutocompletePrediction(placeId, primary, secondary.toString(), query);
    }
}
