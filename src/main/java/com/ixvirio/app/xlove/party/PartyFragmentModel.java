/*
 * Holds category ids for the party fragments, both 0, and the extra keys used to pass a category's
 * id, tag and banner.
 */
package com.ixvirio.app.xlove.party;

public class PartyFragmentModel {

    public static final int CATEGORY_ID_RECOMMEND = 0;

    public static final int CATEGORY_ID_FOLLOW = 0;

    public static final String EXTRA_KEY_CATEGORY_ID = "extra_category_id";

    public static final String EXTRA_KEY_CATEGORY_TAG = "extra_category_tag";

    public static final String EXTRA_KEY_CATEGORY_BANNER = "extra_category_banner";

}
