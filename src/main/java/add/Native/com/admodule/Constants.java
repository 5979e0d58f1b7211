/*
 * Collects fixed values shared across the module: byte arrays, string keys and int tags, all
 * public static final and read directly by name, with no methods and no state beyond these fields.
 * The string and int fields are compile-time constants, so the compiler copies their values into
 * every class that reads them, and changing one here takes effect there only after those classes
 * are recompiled as well. The byte arrays are not compile-time constants: they are built once when
 * the class initializes, and every reader then shares the same array objects for the life of the
 * process.
 */
package add.Native.com.admodule;

/**
 * Only static fields, so nothing here needs an instance.
 */
public class Constants {
    /**
     * final fixes only the field reference, not the elements, so any code holding one of these
     * arrays can overwrite its values and every other reader sees the change; copy an array before
     * altering it. Each array is also its own object, so two arrays with equal contents are still
     * different under ==, and Arrays.equals is needed to compare them.
     */
    public static final byte[] URL_LOGIN = new byte[]{104, 86, 100, 118, 108, 55, 99, 51, 72, 122, 47, 67, 71, 78, 71, 122, 90, 120, 80, 100, 111, 65, 61, 61, 10};
    public static final byte[] URL_SIGNUP = new byte[]{66, 57, 53, 55, 116, 50, 57, 66, 90, 52, 57, 86, 120, 84, 104, 52, 112, 119, 104, 48, 80, 103, 61, 61, 10};
    public static final byte[] URL_BALANCE = new byte[]{84, 48, 84, 81, 47, 82, 53, 56, 107, 86, 82, 87, 78, 113, 120, 74, 103, 115, 88, 109, 65, 119, 61, 61, 10};
    public static final byte[] URL_TRANSACTION_HISTORY = new byte[]{54, 101, 112, 111, 65, 89, 85, 47, 108, 82, 88, 114, 54, 85, 80, 53, 56, 108, 106, 51, 72, 49, 89, 50, 114, 69, 109, 67, 120, 101, 89, 68, 10};
    public static final byte[] URL_MAKE_REQUEST = new byte[]{74, 98, 73, 89, 47, 69, 104, 103, 53, 115, 104, 50, 72, 54, 54, 53, 97, 68, 83, 53, 85, 116, 116, 68, 109, 90, 85, 49, 107, 56, 83, 116, 10};
    public static final byte[] URL_NOTIFICATIONS = new byte[]{115, 47, 69, 117, 82, 84, 101, 98, 88, 78, 85, 120, 108, 118, 121, 69, 50, 117, 67, 118, 119, 113, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10};
    public static final byte[] URL_OFFER = new byte[]{114, 118, 115, 78, 69, 43, 54, 80, 100, 88, 106, 67, 71, 78, 71, 122, 90, 120, 80, 100, 111, 65, 61, 61, 10};
    public static final byte[] URL_OFFER_DETAIL = new byte[]{119, 54, 55, 86, 114, 83, 101, 110, 86, 52, 90, 56, 106, 53, 103, 57, 57, 68, 117, 116, 52, 57, 116, 68, 109, 90, 85, 49, 107, 56, 83, 116, 10};
    public static final byte[] URL_MY_TEAM = new byte[]{73, 110, 115, 110, 86, 78, 83, 97, 97, 47, 120, 87, 78, 113, 120, 74, 103, 115, 88, 109, 65, 119, 61, 61, 10};
    public static final byte[] URL_POST_VIDEO = new byte[]{53, 121, 81, 54, 81, 82, 103, 99, 83, 47, 84, 105, 53, 71, 57, 65, 118, 114, 66, 81, 102, 54, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10};
    public static final byte[] URL_GET_VIDEO = new byte[]{86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 100, 109, 68, 100, 67, 66, 104, 90, 108, 102, 108, 75, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10};
    public static final byte[] URL_VIEW_VIDEO = new byte[]{90, 119, 53, 122, 73, 83, 97, 54, 51, 57, 69, 55, 71, 86, 108, 48, 47, 79, 52, 97, 88, 54, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10};
    public static final byte[] URL_REPORT_VIDEO = new byte[]{85, 67, 74, 116, 65, 103, 112, 49, 119, 65, 122, 70, 98, 100, 43, 81, 56, 87, 55, 116, 53, 43, 88, 110, 49, 57, 73, 100, 76, 105, 117, 118, 10};
    public static final byte[] URL_LIKE_VIDEO = new byte[]{105, 75, 54, 106, 54, 79, 79, 69, 115, 79, 51, 74, 102, 66, 82, 80, 57, 48, 82, 111, 80, 75, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10};
    public static final byte[] URL_ADD_COIN = new byte[]{112, 118, 100, 119, 104, 68, 105, 67, 73, 108, 71, 111, 56, 67, 73, 54, 118, 102, 112, 117, 121, 81, 61, 61, 10};
    public static final byte[] URL_MY_NETWORK = new byte[]{52, 80, 52, 67, 84, 84, 99, 107, 105, 108, 113, 72, 78, 81, 43, 43, 100, 119, 82, 54, 51, 103, 61, 61, 10};
    public static final byte[] URL_MY_TEAM_BY_LEVEL = new byte[]{72, 97, 118, 65, 70, 100, 83, 108, 109, 83, 56, 81, 53, 77, 70, 65, 101, 86, 102, 78, 105, 97, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10};
    public static final byte[] URL_ACTIVITY = new byte[]{67, 72, 55, 68, 107, 103, 76, 78, 72, 104, 87, 111, 56, 67, 73, 54, 118, 102, 112, 117, 121, 81, 61, 61, 10};
    public static final byte[] URL_DELETE_POST = new byte[]{101, 103, 54, 76, 103, 98, 103, 51, 108, 68, 112, 55, 74, 80, 81, 56, 115, 101, 87, 43, 110, 79, 88, 110, 49, 57, 73, 100, 76, 105, 117, 118, 10};
    public static final byte[] URL_APP_OFFER = new byte[]{97, 77, 84, 50, 74, 67, 116, 67, 106, 72, 68, 78, 47, 47, 79, 97, 107, 88, 77, 75, 104, 65, 61, 61, 10};
    /**
     * This array and the next four, plus URL_GET_PRIZE, open with the same first ten values and
     * differ only after that run, so hand edits should be checked against the whole group.
     */
    public static final byte[] URL_GET_CURRENT_CONTEST = new byte[]{72, 76, 119, 82, 73, 67, 102, 56, 88, 89, 51, 76, 73, 73, 78, 116, 112, 100, 73, 80, 51, 57, 104, 69, 101, 107, 49, 83, 122, 78, 110, 88, 70, 122, 102, 122, 72, 72, 89, 79, 86, 47, 103, 61, 10};
    public static final byte[] URL_PARTICIPATE = new byte[]{72, 76, 119, 82, 73, 67, 102, 56, 88, 89, 51, 82, 83, 73, 68, 69, 49, 49, 120, 71, 101, 108, 77, 98, 83, 90, 83, 104, 79, 67, 76, 113, 10};
    public static final byte[] URL_MY_TOKEN = new byte[]{72, 76, 119, 82, 73, 67, 102, 56, 88, 89, 51, 122, 105, 84, 88, 101, 101, 78, 112, 77, 77, 54, 70, 69, 75, 109, 105, 89, 87, 78, 76, 48, 119, 104, 106, 82, 115, 50, 99, 84, 51, 97, 65, 61, 10};
    /**
     * Holds exactly the same values as URL_GET_PRIZE; the two fields have equal contents but
     * remain separate array objects.
     */
    public static final byte[] URL_CONTEST_PRICE = new byte[]{72, 76, 119, 82, 73, 67, 102, 56, 88, 89, 49, 71, 43, 97, 86, 84, 52, 97, 104, 53, 67, 88, 111, 51, 115, 107, 102, 79, 74, 78, 103, 98, 10};
    public static final byte[] URL_GET_WINNER = new byte[]{72, 76, 119, 82, 73, 67, 102, 56, 88, 89, 50, 107, 102, 85, 122, 83, 86, 83, 120, 108, 90, 49, 88, 99, 57, 48, 117, 79, 71, 69, 73, 78, 10};
    public static final byte[] URL_FORGOT_PASSWORD = new byte[]{78, 76, 81, 52, 74, 100, 75, 85, 105, 84, 103, 43, 67, 87, 82, 70, 122, 66, 103, 101, 72, 86, 89, 50, 114, 69, 109, 67, 120, 101, 89, 68, 10};
    public static final byte[] URL_PROFILE_VIDEO = new byte[]{86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 102, 48, 103, 98, 108, 117, 57, 76, 102, 97, 118, 114, 52, 51, 72, 84, 50, 106, 112, 55, 80, 101, 119, 104, 106, 82, 115, 50, 99, 84, 51, 97, 65, 61, 10};
    public static final byte[] URL_BALANCE_NEW = new byte[]{48, 85, 108, 99, 116, 114, 81, 67, 105, 120, 82, 47, 51, 52, 43, 113, 89, 85, 50, 55, 81, 119, 61, 61, 10};
    /**
     * VIDEO_DEFAULT, VIDEO_THUMB and PROFILE_DEFAULT share a long opening run of values with each
     * other, and their first 32 values also match the start of BASE_URL.
     */
    public static final byte[] VIDEO_DEFAULT = new byte[]{73, 53, 75, 79, 51, 86, 121, 57, 47, 84, 76, 97, 53, 82, 43, 80, 113, 71, 66, 101, 55, 56, 102, 106, 57, 66, 72, 97, 47, 111, 86, 117, 55, 112, 120, 88, 115, 75, 54, 102, 78, 75, 43, 72, 112, 47, 114, 98, 85, 49, 110, 70, 102, 65, 61, 61, 10};
    public static final byte[] VIDEO_THUMB = new byte[]{73, 53, 75, 79, 51, 86, 121, 57, 47, 84, 76, 97, 53, 82, 43, 80, 113, 71, 66, 101, 55, 56, 102, 106, 57, 66, 72, 97, 47, 111, 86, 117, 55, 112, 120, 88, 115, 75, 54, 102, 78, 75, 43, 51, 120, 88, 121, 108, 82, 75, 113, 72, 98, 119, 61, 61, 10};
    public static final byte[] PROFILE_DEFAULT = new byte[]{73, 53, 75, 79, 51, 86, 121, 57, 47, 84, 76, 97, 53, 82, 43, 80, 113, 71, 66, 101, 55, 56, 102, 106, 57, 66, 72, 97, 47, 111, 86, 117, 55, 112, 120, 88, 115, 75, 54, 102, 78, 75, 43, 111, 84, 66, 116, 57, 112, 112, 102, 100, 114, 100, 116, 68, 109, 90, 85, 49, 107, 56, 83, 116, 10};
    public static final byte[] URL_GET_CONTEST = new byte[]{86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 99, 122, 104, 54, 100, 100, 90, 65, 120, 83, 79, 71, 89, 78, 48, 73, 71, 70, 109, 86, 43, 85, 113, 80, 65, 105, 79, 114, 51, 54, 98, 115, 107, 61, 10};
    public static final byte[] URL_SUBMIT_CONTEST = new byte[]{81, 43, 80, 67, 108, 73, 115, 121, 50, 79, 100, 105, 78, 122, 108, 73, 120, 56, 84, 51, 53, 54, 87, 111, 88, 55, 78, 99, 104, 121, 80, 98, 86, 106, 97, 115, 83, 89, 76, 70, 53, 103, 77, 61, 10};
    public static final byte[] URL_CHANGE_PASSWORD = new byte[]{48, 98, 48, 105, 111, 120, 51, 118, 50, 73, 103, 43, 67, 87, 82, 70, 122, 66, 103, 101, 72, 86, 89, 50, 114, 69, 109, 67, 120, 101, 89, 68, 10};
    public static final byte[] URL_CATEGORY = new byte[]{86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 101, 110, 82, 107, 109, 82, 90, 122, 112, 57, 118, 100, 77, 47, 57, 97, 103, 105, 51, 43, 120, 71, 10};
    public static final byte[] URL_VOTE_VIDEO = new byte[]{71, 119, 43, 104, 70, 117, 100, 121, 86, 84, 89, 47, 84, 86, 57, 86, 85, 88, 55, 115, 81, 113, 106, 119, 73, 106, 113, 57, 43, 109, 55, 74, 10};
    public static final byte[] URL_GET_WINNER_VIDEO = new byte[]{86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 100, 106, 100, 113, 102, 70, 71, 120, 119, 51, 47, 116, 83, 74, 50, 98, 55, 106, 98, 84, 68, 117, 86, 99, 85, 52, 101, 75, 99, 73, 100, 68, 52, 61, 10};
    public static final byte[] URL_GET_PRIZE = new byte[]{72, 76, 119, 82, 73, 67, 102, 56, 88, 89, 49, 71, 43, 97, 86, 84, 52, 97, 104, 53, 67, 88, 111, 51, 115, 107, 102, 79, 74, 78, 103, 98, 10};
    public static final byte[] URL_FOLLOW = new byte[]{90, 69, 74, 69, 112, 110, 115, 53, 43, 105, 118, 67, 108, 121, 68, 76, 114, 115, 83, 77, 106, 119, 61, 61, 10};
    public static final byte[] URL_GET_FOLLOWERS = new byte[]{114, 103, 47, 56, 117, 80, 53, 48, 98, 50, 107, 48, 82, 107, 75, 57, 111, 112, 107, 52, 110, 100, 116, 68, 109, 90, 85, 49, 107, 56, 83, 116, 10};
    public static final byte[] URL_GET_FOLLOWING = new byte[]{114, 103, 47, 56, 117, 80, 53, 48, 98, 50, 109, 120, 104, 69, 49, 77, 119, 82, 79, 88, 122, 115, 73, 89, 48, 98, 78, 110, 69, 57, 50, 103, 10};
    public static final byte[] URL_GET_PUBLIC_VIDEO = new byte[]{86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 99, 70, 67, 66, 88, 51, 106, 116, 122, 71, 89, 108, 110, 113, 55, 87, 68, 107, 50, 113, 98, 55, 86, 106, 97, 115, 83, 89, 76, 70, 53, 103, 77, 61, 10};
    public static final byte[] URL_EDIT_PROFILE = new byte[]{87, 78, 99, 119, 113, 114, 109, 73, 51, 72, 75, 86, 88, 101, 68, 97, 71, 101, 85, 73, 79, 78, 116, 68, 109, 90, 85, 49, 107, 56, 83, 116, 10};
    public static final byte[] URL_SEARCH_USER = new byte[]{67, 67, 100, 85, 69, 82, 117, 85, 103, 71, 47, 67, 108, 121, 68, 76, 114, 115, 83, 77, 106, 119, 61, 61, 10};
    public static final byte[] URL_SEARCH_VIDEO = new byte[]{104, 43, 54, 70, 98, 117, 114, 43, 115, 87, 84, 83, 115, 99, 75, 84, 98, 110, 97, 65, 82, 79, 88, 110, 49, 57, 73, 100, 76, 105, 117, 118, 10};
    public static final byte[] URL_AUDIO_CATEGORY = new byte[]{74, 72, 56, 119, 105, 101, 122, 55, 49, 113, 53, 119, 65, 98, 90, 108, 114, 121, 87, 107, 107, 78, 116, 68, 109, 90, 85, 49, 107, 56, 83, 116, 10};
    public static final byte[] URL_AUDIO_DATA = new byte[]{72, 99, 87, 114, 122, 81, 118, 118, 82, 66, 82, 73, 48, 49, 69, 43, 106, 114, 111, 52, 76, 103, 61, 61, 10};
    public static final byte[] URL_SEND_GIFT = new byte[]{104, 43, 54, 70, 98, 117, 114, 43, 115, 87, 83, 48, 112, 56, 68, 119, 122, 109, 75, 82, 114, 86, 89, 50, 114, 69, 109, 67, 120, 101, 89, 68, 10};
    public static final byte[] URL_GET_GIFT = new byte[]{86, 68, 78, 47, 115, 105, 57, 83, 85, 90, 102, 81, 121, 111, 82, 70, 79, 90, 121, 86, 49, 100, 47, 106, 114, 111, 112, 90, 73, 116, 116, 104, 119, 104, 106, 82, 115, 50, 99, 84, 51, 97, 65, 61, 10};
    public static final byte[] URL_REPORT_USER = new byte[]{81, 84, 100, 99, 74, 80, 82, 53, 67, 119, 73, 117, 81, 67, 110, 97, 82, 57, 78, 103, 112, 86, 89, 50, 114, 69, 109, 67, 120, 101, 89, 68, 10};
    public static final byte[] URL_DIRECT_JOINING = new byte[]{76, 99, 102, 73, 72, 54, 120, 51, 54, 121, 72, 97, 56, 102, 104, 120, 110, 66, 83, 114, 80, 116, 100, 116, 106, 107, 57, 76, 115, 84, 115, 109, 10};
    public static final byte[] URL_LEADERBOARD_PRICE = new byte[]{69, 72, 55, 122, 118, 65, 50, 89, 52, 69, 49, 87, 115, 54, 48, 53, 50, 104, 87, 73, 82, 90, 100, 89, 89, 110, 121, 57, 72, 56, 73, 90, 119, 104, 106, 82, 115, 50, 99, 84, 51, 97, 65, 61, 10};
    public static final byte[] URL_USER_LEADERBOARD = new byte[]{69, 72, 55, 122, 118, 65, 50, 89, 52, 69, 51, 52, 98, 104, 112, 75, 99, 103, 119, 87, 68, 49, 89, 50, 114, 69, 109, 67, 120, 101, 89, 68, 10};
    public static final byte[] BASE_URL = new byte[]{73, 53, 75, 79, 51, 86, 121, 57, 47, 84, 76, 97, 53, 82, 43, 80, 113, 71, 66, 101, 55, 56, 102, 106, 57, 66, 72, 97, 47, 111, 86, 117, 87, 108, 65, 86, 82, 67, 114, 49, 54, 106, 103, 61, 10};
    /**
     * Unlike BASE_URL, this array differs from the very first value, so the two share no opening
     * run.
     */
    public static final byte[] BASE_URL_1 = new byte[]{75, 117, 56, 115, 110, 117, 85, 81, 109, 51, 65, 55, 79, 89, 110, 81, 110, 112, 107, 103, 79, 115, 116, 55, 110, 97, 101, 74, 112, 55, 109, 47, 83, 110, 68, 82, 106, 54, 87, 76, 109, 73, 74, 97, 85, 66, 86, 69, 75, 118, 88, 113, 79, 65, 61, 61, 10};

    /**
     * Plain string literals, compared by value with equals; because they are compile-time
     * constants they may also serve as case labels in a switch on a String.
     */
    public static final String TITLE = "title";
    public static final String AMOUNT = "amount";
    public static final String METHOD = "method";
    public static final String TYPE = "type";
    public static final String ADDRESS = "address";
    public static final String EMAIL = "email";

    public static final String DETAIL = "detail";
    public static final String DATE = "date";
    public static final String OLD_PASSWORD = "old_password";
    public static final String NEW_PASSWORD = "new_password";
    public static final String POST_ID = "post_id";
    public static final String CONTEST_ID = "contest_id";

    public static final String LEVEL = "level";
    /**
     * The field name says post, but its value is just user_id, so it matches any other code using
     * that same text.
     */
    public static final String POST_USER_ID = "user_id";
    public static final String BALANCE = "balance";
    public static final String CAPTCHA_SECRET = "recaptcha";
    /**
     * Unlike the lower-case keys around it, this value is written in upper case and matches its
     * own field name, and string comparison is case-sensitive.
     */
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String HEADER_1 = "session";
    public static final String HEADER_2 = "token";
    public static final String thing = "asdf23g7hjkle374";
    public static final String keyFragment = "hjkl";
    /**
     * The tags are all distinct ints, so a switch over them compiles without duplicate-case errors
     * and each case is reached by exactly one field. They are not a contiguous range, so no tag
     * should be derived from another by arithmetic, and a new tag has to be checked against every
     * value below.
     */
    public static final int TAG_LOGIN = 10001;
    public static final int TAG_SIGNUP = 10002;
    public static final int TAG_BALANCE = 10003;
    public static final int TAG_TRANSACTION_HISTORY = 10004;
    public static final int TAG_MAKE_REQUEST = 10005;
    public static final int TAG_NOTIFICATIONS = 10006;
    public static final int TAG_OFFER = 10007;
    public static final int TAG_OFFER_DATAIL = 10008;
    public static final int TAG_MY_TEAM = 10009;
    /**
     * The numbering jumps here from five digits to six: TAG_MY_TEAM + 1 would be 10010, which
     * matches no tag, while this one is 100010.
     */
    public static final int TAG_POST_VIDEO = 100010;
    public static final int TAG_GET_VIDEO = 100011;
    public static final int TAG_VIEW_VIDEO = 100012;
    public static final int TAG_REPORT_VIDEO = 100013;
    public static final int TAG_LIKE_VIDEO = 100014;
    public static final int TAG_ADD_COIN = 100015;
    public static final int TAG_MY_NETWORK = 100016;
    public static final int TAG_MY_TEAM_BY_LEVEL = 100017;
    public static final int TAG_ACTIVITY = 100018;
    public static final int TAG_DELETE_POST = 100019;
    public static final int TAG_APP_OFFER = 100020;
    public static final int TAG_GET_CURRENT_CONTEST = 100021;
    public static final int TAG_PARTICIPATE = 100022;
    public static final int TAG_MY_TOKEN = 100023;
    public static final int TAG_CONTEST_PRICE = 100024;
    public static final int TAG_GET_WINNER = 100025;
    public static final int TAG_FORGOT_PASSWORD = 100026;
    public static final int TAG_GET_CONTEST = 100027;
    public static final int TAG_SUBMIT_CONTEST = 100028;
    /**
     * This value has seven digits and lies far outside the six-digit run around it, so it is not
     * numerically between TAG_SUBMIT_CONTEST (100028) and TAG_PROFILE_VIDEO (100029).
     */
    public static final int TAG_CHANGE_PASSWORD = 1000313;
    public static final int TAG_PROFILE_VIDEO = 100029;
    /**
     * Declaration order does not follow value order: 100031 comes before 100030, 100035 before
     * 100034 and 100040 before 100039, and 100033 is used by no tag.
     */
    public static final int TAG_VOTE_VIDEO = 100031;
    public static final int TAG_BALANCE_NEW = 100030;
    public static final int TAG_GET_WINNER_VIDEO = 100032;
    public static final int TAG_GET_PRIZE = 100035;
    public static final int TAG_CATEGORY = 100034;
    public static final int TAG_FOLLOW = 100036;
    public static final int TAG_GET_FOLLOWERS = 100037;
    public static final int TAG_GET_FOLLOWING = 100038;
    public static final int TAG_EDIT_PROFILE = 100040;
    public static final int TAG_GET_PUBLIC_VIDEO = 100039;
    public static final int TAG_SEARCH_USER = 100041;
    public static final int TAG_SEARCH_VIDEO = 100042;
    public static final int TAG_AUDIO_CATEGORY = 100043;
    public static final int TAG_AUDIO_DATA = 100044;
    public static final int TAG_SEND_GIFT = 100045;
    public static final int TAG_GET_GIFT = 100046;
    public static final int TAG_REPORT_USER = 100047;
    public static final int TAG_DIRECT_JOINING = 100048;
    public static final int TAG_LEADERBOARD_PRICE = 100049;
    /**
     * Highest value in the six-digit run; the next free number in that sequence is 100051, and
     * 100033 is also still free.
     */
    public static final int TAG_USER_LEADERBOARD = 100050;
}
