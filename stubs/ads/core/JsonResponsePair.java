package ads.core;

import org.json.JSONObject;

/** Stand-in for Google Mobile Ads' pair of a JSON response and its context (not served here); compile-only, never made at run time. */
public final class JsonResponsePair {
    public JsonResponsePair(JSONObject json, ResponseContext context) {
    }
}
