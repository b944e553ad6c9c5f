package com.seldadex.walking.common.scheme.parser;

/**
 * The parameters of a url that is one of the app's own schemes.
 */
public class SchemeInfo extends SchemeParams {

    SchemeInfo(SchemeParams params) {
        super(params.params);
    }
}
