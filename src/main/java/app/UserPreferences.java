package app;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UserPreferences extends GeneratedMessageLite<UserPreferences, UserPreferences.Builder>
        implements MessageLiteOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<UserPreferences, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(UserPreferences.getDefaultInstanceForBuilder());
        }

        public UserPreferences.Builder addAllFavoriteRoutes3(Iterable iterable) {
            copyOnWrite();
            UserPreferences.addAllFavoriteRoutes2((UserPreferences) instance, iterable);
            return this;
        }

        public UserPreferences.Builder addAllRatingSectorIds3(Iterable iterable) {
            copyOnWrite();
            UserPreferences.addAllRatingSectorIds2((UserPreferences) instance, iterable);
            return this;
        }

        public UserPreferences.Builder addFavoriteRoutes3(int favoriteRoute) {
            copyOnWrite();
            UserPreferences.addFavoriteRoutes2((UserPreferences) instance, favoriteRoute);
            return this;
        }

        public UserPreferences.Builder clearFavoriteRoutes3() {
            copyOnWrite();
            UserPreferences.clearFavoriteRoutes2((UserPreferences) instance);
            return this;
        }

        public UserPreferences.Builder clearRatingSectorIds3() {
            copyOnWrite();
            UserPreferences.clearRatingSectorIds2((UserPreferences) instance);
            return this;
        }

        public UserPreferences.Builder putTimesOfLastSectorUpdate(int key, long value) {
            copyOnWrite();
            UserPreferences.mutableSectorUpdateMap((UserPreferences) instance).put(key, value);
            return this;
        }

        public UserPreferences.Builder setDrawerLineColorIndex3(int colorIndex) {
            copyOnWrite();
            UserPreferences.setDrawerLineColorIndex2((UserPreferences) instance, colorIndex);
            return this;
        }

        public UserPreferences.Builder setDrawerLineCurved3(boolean curved) {
            copyOnWrite();
            UserPreferences.setDrawerLineCurved2((UserPreferences) instance, curved);
            return this;
        }

        public UserPreferences.Builder setDrawerLineDashed3(boolean dashed) {
            copyOnWrite();
            UserPreferences.setDrawerLineDashed2((UserPreferences) instance, dashed);
            return this;
        }

        public UserPreferences.Builder setTorleDexRoot3(String photoPickerRoot) {
            copyOnWrite();
            UserPreferences.setTorleDexRoot2((UserPreferences) instance, photoPickerRoot);
            return this;
        }

        public UserPreferences.Builder setLoggedUserId3(int loggedUserId) {
            copyOnWrite();
            UserPreferences.setLoggedUserId2((UserPreferences) instance, loggedUserId);
            return this;
        }

        public UserPreferences.Builder setSelectedCityId3(int cityId) {
            copyOnWrite();
            UserPreferences.setSelectedCityId2((UserPreferences) instance, cityId);
            return this;
        }

        public UserPreferences.Builder setSelectedCountryId3(int countryId) {
            copyOnWrite();
            UserPreferences.setSelectedCountryId2((UserPreferences) instance, countryId);
            return this;
        }

        public UserPreferences.Builder setSelectedHallId3(int hallId) {
            copyOnWrite();
            UserPreferences.setSelectedHallId2((UserPreferences) instance, hallId);
            return this;
        }

        public UserPreferences.Builder setSelectedSectorId3(int sectorId) {
            copyOnWrite();
            UserPreferences.setSelectedSectorId2((UserPreferences) instance, sectorId);
            return this;
        }

        public UserPreferences.Builder setTimeOfLastFinish3(long timeOfLastFinish) {
            copyOnWrite();
            UserPreferences.setTimeOfLastFinish2((UserPreferences) instance, timeOfLastFinish);
            return this;
        }

        public UserPreferences.Builder setTimeOfLastTopChange3(long timeOfLastTopChange) {
            copyOnWrite();
            UserPreferences.setTimeOfLastTopChange2((UserPreferences) instance, timeOfLastTopChange);
            return this;
        }

        public UserPreferences.Builder setToken3(String token) {
            copyOnWrite();
            UserPreferences.setToken2((UserPreferences) instance, token);
            return this;
        }

        public UserPreferences.Builder setTopFilterHideFinishes3(boolean hideFinishes) {
            copyOnWrite();
            UserPreferences.setTopFilterHideFinishes2((UserPreferences) instance, hideFinishes);
            return this;
        }

        public UserPreferences.Builder setTopFilterMaxGrade3(int maxGrade) {
            copyOnWrite();
            UserPreferences.setTopFilterMaxGrade2((UserPreferences) instance, maxGrade);
            return this;
        }

        public UserPreferences.Builder setTopFilterMinGrade3(int minGrade) {
            copyOnWrite();
            UserPreferences.setTopFilterMinGrade2((UserPreferences) instance, minGrade);
            return this;
        }

        public UserPreferences.Builder setTopFilterSort3(UserPreferences.TopFilterSort2 sort) {
            copyOnWrite();
            UserPreferences.setTopFilterSort2((UserPreferences) instance, sort);
            return this;
        }

        public UserPreferences.Builder setTopFilterSortValue3(int sortValue) {
            copyOnWrite();
            UserPreferences.setTopFilterSortValue2((UserPreferences) instance, sortValue);
            return this;
        }

        public UserPreferences.Builder setUserChoosedGuest3(boolean userChoosedGuest) {
            copyOnWrite();
            UserPreferences.setUserChoosedGuest2((UserPreferences) instance, userChoosedGuest);
            return this;
        }
    }

    public enum TopFilterSort2 implements Internal.EnumLite {
        DATE_DESC(0),
        FINISHES_DESC(1),
        GRADE_ASC(2),
        GRADE_DESC(3),
        AUTHOR_ASC(4),
        UNRECOGNIZED(-1);

        private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public TopFilterSort2 findValueByNumber(int number) {
                return TopFilterSort2.fromNumber(number);
            }
        };
        private final int number;

        private TopFilterSort2(int number) {
            this.number = number;
        }

        public static TopFilterSort2 fromNumber(int number) {
            if (number != 0) {
                if (number != 1) {
                    if (number != 2) {
                        if (number != 3) {
                            if (number != 4) {
                                return null;
                            }
                            return AUTHOR_ASC;
                        }
                        return GRADE_DESC;
                    }
                    return GRADE_ASC;
                }
                return FINISHES_DESC;
            }
            return DATE_DESC;
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return number;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    private static abstract class DefaultEntryHolder {
        static final MapEntryLite entryDefault = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, 0, WireFormat.FieldType.INT64, 0L);
    }

    private static final UserPreferences DEFAULT_INSTANCE;
    public static final int DRAWER_LINE_COLOR_INDEX_FIELD_NUMBER = 5;
    public static final int DRAWER_LINE_CURVED_FIELD_NUMBER = 3;
    public static final int DRAWER_LINE_DASHED_FIELD_NUMBER = 4;
    public static final int EXPLORERPHOTOPICKERROOT_FIELD_NUMBER = 20;
    public static final int FAVORITE_ROUTES_FIELD_NUMBER = 1;
    public static final int LOGGEDUSERID_FIELD_NUMBER = 18;
    private static volatile Parser PARSER = null;
    public static final int RATINGSECTORIDS_FIELD_NUMBER = 14;
    public static final int SELECTEDCITYID_FIELD_NUMBER = 11;
    public static final int SELECTEDCOUNTRYID_FIELD_NUMBER = 10;
    public static final int SELECTEDHALLID_FIELD_NUMBER = 12;
    public static final int SELECTEDSECTORID_FIELD_NUMBER = 13;
    public static final int TIMEOFLASTFINISH_FIELD_NUMBER = 15;
    public static final int TIMEOFLASTTOPCHANGE_FIELD_NUMBER = 16;
    public static final int TIMESOFLASTSECTORUPDATE_FIELD_NUMBER = 17;
    public static final int TOKEN_FIELD_NUMBER = 19;
    public static final int TOP_FILTER_HIDE_FINISHES_FIELD_NUMBER = 8;
    public static final int TOP_FILTER_MAX_GRADE_FIELD_NUMBER = 7;
    public static final int TOP_FILTER_MIN_GRADE_FIELD_NUMBER = 6;
    public static final int TOP_FILTER_SORT_FIELD_NUMBER = 9;
    public static final int USER_CHOOSED_GUEST_FIELD_NUMBER = 2;
    private int drawerLineColorIndex_;
    private boolean drawerLineCurved_;
    private boolean drawerLineDashed_;
    private int favoriteRoutesMemoizedSerializedSize;
    private Internal.IntList favoriteRoutes_;
    private String torleDexRoot_;
    private int loggedUserId_;
    private int ratingSectorIdsMemoizedSerializedSize;
    private Internal.IntList ratingSectorIds_;
    private int selectedCityId_;
    private int selectedCountryId_;
    private int selectedHallId_;
    private int selectedSectorId_;
    private long timeOfLastFinish_;
    private long timeOfLastTopChange_;
    private MapFieldLite timesOfLastSectorUpdate_;
    private String token_;
    private boolean topFilterHideFinishes_;
    private int topFilterMaxGrade_;
    private int topFilterMinGrade_;
    private int topFilterSort_;
    private boolean userChoosedGuest_;

    static {
        UserPreferences userPreferences = new UserPreferences();
        DEFAULT_INSTANCE = userPreferences;
        GeneratedMessageLite.registerDefaultInstance(UserPreferences.class, userPreferences);
    }

    private UserPreferences() {
        favoriteRoutesMemoizedSerializedSize = -1;
        ratingSectorIdsMemoizedSerializedSize = -1;
        timesOfLastSectorUpdate_ = MapFieldLite.emptyMapField();
        favoriteRoutes_ = GeneratedMessageLite.emptyIntList();
        ratingSectorIds_ = GeneratedMessageLite.emptyIntList();
        token_ = "";
        torleDexRoot_ = "";
    }

    static void setTopFilterHideFinishes2(UserPreferences preferences, boolean hideFinishes) {
        preferences.setTopFilterHideFinishes(hideFinishes);
    }

    static void setTopFilterMaxGrade2(UserPreferences preferences, int maxGrade) {
        preferences.setTopFilterMaxGrade(maxGrade);
    }

    static void setTopFilterMinGrade2(UserPreferences preferences, int minGrade) {
        preferences.setTopFilterMinGrade(minGrade);
    }

    static void setTopFilterSort2(UserPreferences preferences, UserPreferences.TopFilterSort2 sort) {
        preferences.setTopFilterSort(sort);
    }

    static void setTopFilterSortValue2(UserPreferences preferences, int sortValue) {
        preferences.setTopFilterSortValue(sortValue);
    }

    static void setUserChoosedGuest2(UserPreferences preferences, boolean userChoosedGuest) {
        preferences.setUserChoosedGuest(userChoosedGuest);
    }

    static UserPreferences getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    private void addAllFavoriteRoutes(Iterable<? extends Integer> iterable) {
        ensureFavoriteRoutesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, favoriteRoutes_);
    }

    private void addAllRatingSectorIds(Iterable<? extends Integer> iterable) {
        ensureRatingSectorIdsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, ratingSectorIds_);
    }

    private void addFavoriteRoutes(int value) {
        ensureFavoriteRoutesIsMutable();
        favoriteRoutes_.addInt(value);
    }

    private void addRatingSectorIds(int value) {
        ensureRatingSectorIdsIsMutable();
        ratingSectorIds_.addInt(value);
    }

    private void clearTorleDexRoot() {
        torleDexRoot_ = getDefaultInstance().getTorleDexRoot();
    }

    private void clearFavoriteRoutes() {
        favoriteRoutes_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearRatingSectorIds() {
        ratingSectorIds_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearToken() {
        token_ = getDefaultInstance().getToken();
    }

    private void ensureFavoriteRoutesIsMutable() {
        Internal.IntList favoriteRoutes = favoriteRoutes_;
        if (!favoriteRoutes.isModifiable()) {
            favoriteRoutes_ = GeneratedMessageLite.mutableCopy(favoriteRoutes);
        }
    }

    private void ensureRatingSectorIdsIsMutable() {
        Internal.IntList ratingSectorIds = ratingSectorIds_;
        if (!ratingSectorIds.isModifiable()) {
            ratingSectorIds_ = GeneratedMessageLite.mutableCopy(ratingSectorIds);
        }
    }

    private Map<Integer, Long> getMutableTimesOfLastSectorUpdateMap() {
        return internalGetMutableTimesOfLastSectorUpdate();
    }

    static void addAllFavoriteRoutes2(UserPreferences preferences, Iterable iterable) {
        preferences.addAllFavoriteRoutes(iterable);
    }

    private MapFieldLite internalGetMutableTimesOfLastSectorUpdate() {
        if (!timesOfLastSectorUpdate_.isMutable()) {
            timesOfLastSectorUpdate_ = timesOfLastSectorUpdate_.mutableCopy();
        }
        return timesOfLastSectorUpdate_;
    }

    static void addAllRatingSectorIds2(UserPreferences preferences, Iterable iterable) {
        preferences.addAllRatingSectorIds(iterable);
    }

    static void addFavoriteRoutes2(UserPreferences preferences, int value) {
        preferences.addFavoriteRoutes(value);
    }

    static void clearFavoriteRoutes2(UserPreferences preferences) {
        preferences.clearFavoriteRoutes();
    }

    static void clearRatingSectorIds2(UserPreferences preferences) {
        preferences.clearRatingSectorIds();
    }

    static Map mutableSectorUpdateMap(UserPreferences preferences) {
        return preferences.getMutableTimesOfLastSectorUpdateMap();
    }

    public static UserPreferences.Builder newBuilder() {
        return (UserPreferences.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static void setDrawerLineColorIndex2(UserPreferences preferences, int value) {
        preferences.setDrawerLineColorIndex(value);
    }

    static void setDrawerLineCurved2(UserPreferences preferences, boolean value) {
        preferences.setDrawerLineCurved(value);
    }

    public static UserPreferences parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserPreferences parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static void setDrawerLineDashed2(UserPreferences preferences, boolean value) {
        preferences.setDrawerLineDashed(value);
    }

    static void setTorleDexRoot2(UserPreferences preferences, String value) {
        preferences.setTorleDexRoot(value);
    }

    static void setLoggedUserId2(UserPreferences preferences, int value) {
        preferences.setLoggedUserId(value);
    }

    private void setTorleDexRoot(String value) {
        value.getClass();
        torleDexRoot_ = value;
    }

    private void setTorleDexRootBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        torleDexRoot_ = byteString.toStringUtf8();
    }

    private void setFavoriteRoutes(int index, int value) {
        ensureFavoriteRoutesIsMutable();
        favoriteRoutes_.setInt(index, value);
    }

    private void setRatingSectorIds(int index, int value) {
        ensureRatingSectorIdsIsMutable();
        ratingSectorIds_.setInt(index, value);
    }

    private void setToken(String value) {
        value.getClass();
        token_ = value;
    }

    private void setTokenBytes(ByteString byteString) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(byteString);
        token_ = byteString.toStringUtf8();
    }

    private void setTopFilterSort(UserPreferences.TopFilterSort2 sort) {
        topFilterSort_ = sort.getNumber();
    }

    static void setSelectedCityId2(UserPreferences preferences, int value) {
        preferences.setSelectedCityId(value);
    }

    static void setSelectedCountryId2(UserPreferences preferences, int value) {
        preferences.setSelectedCountryId(value);
    }

    static void setSelectedHallId2(UserPreferences preferences, int value) {
        preferences.setSelectedHallId(value);
    }

    static void setSelectedSectorId2(UserPreferences preferences, int value) {
        preferences.setSelectedSectorId(value);
    }

    static void setTimeOfLastFinish2(UserPreferences preferences, long value) {
        preferences.setTimeOfLastFinish(value);
    }

    static void setTimeOfLastTopChange2(UserPreferences preferences, long value) {
        preferences.setTimeOfLastTopChange(value);
    }

    static void setToken2(UserPreferences preferences, String value) {
        preferences.setToken(value);
    }

    public boolean containsTimesOfLastSectorUpdate(int key) {
        return internalGetTimesOfLastSectorUpdate().containsKey(Integer.valueOf(key));
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPreferences();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"favoriteRoutes_", "userChoosedGuest_", "drawerLineCurved_", "drawerLineDashed_", "drawerLineColorIndex_", "topFilterMinGrade_", "topFilterMaxGrade_", "topFilterHideFinishes_", "topFilterSort_", "selectedCountryId_", "selectedCityId_", "selectedHallId_", "selectedSectorId_", "ratingSectorIds_", "timeOfLastFinish_", "timeOfLastTopChange_", "timesOfLastSectorUpdate_", DefaultEntryHolder.entryDefault, "loggedUserId_", "token_", "torleDexRoot_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0001\u0002\u0000\u0001'\u0002\u0007\u0003\u0007\u0004\u0007\u0005\u0004\u0006\u0004\u0007\u0004\b\u0007\t\f\n\u0004\u000b\u0004\f\u0004\r\u0004\u000e'\u000f\u0002\u0010\u0002\u00112\u0012\u0004\u0013\u0208\u0014\u0208", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (UserPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getTorleDexRootBytes() {
        return ByteString.copyFromUtf8(torleDexRoot_);
    }

    public int getFavoriteRoutes(int index) {
        return favoriteRoutes_.getInt(index);
    }

    public int getFavoriteRoutesCount() {
        return favoriteRoutes_.size();
    }

    public int getRatingSectorIds(int index) {
        return ratingSectorIds_.getInt(index);
    }

    public int getRatingSectorIdsCount() {
        return ratingSectorIds_.size();
    }

    @Deprecated
    public Map<Integer, Long> getTimesOfLastSectorUpdate() {
        return getTimesOfLastSectorUpdateMap();
    }

    public int getTimesOfLastSectorUpdateCount() {
        return internalGetTimesOfLastSectorUpdate().size();
    }

    public Map<Integer, Long> getTimesOfLastSectorUpdateMap() {
        return Collections.unmodifiableMap(internalGetTimesOfLastSectorUpdate());
    }

    public long getTimesOfLastSectorUpdateOrDefault(int key, long defaultValue) {
        Map<Integer, Long> internalGetTimesOfLastSectorUpdate = internalGetTimesOfLastSectorUpdate();
        return internalGetTimesOfLastSectorUpdate.containsKey(Integer.valueOf(key)) ? internalGetTimesOfLastSectorUpdate.get(Integer.valueOf(key)).longValue() : defaultValue;
    }

    public long getTimesOfLastSectorUpdateOrThrow(int key) {
        Map<Integer, Long> internalGetTimesOfLastSectorUpdate = internalGetTimesOfLastSectorUpdate();
        if (internalGetTimesOfLastSectorUpdate.containsKey(Integer.valueOf(key))) {
            return internalGetTimesOfLastSectorUpdate.get(Integer.valueOf(key)).longValue();
        }
        throw new IllegalArgumentException();
    }

    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }

    public UserPreferences.TopFilterSort2 getTopFilterSort() {
        UserPreferences.TopFilterSort2 sort = UserPreferences.TopFilterSort2.fromNumber(topFilterSort_);
        return sort == null ? UserPreferences.TopFilterSort2.UNRECOGNIZED : sort;
    }

    public static UserPreferences.Builder newBuilder(UserPreferences preferences) {
        return (UserPreferences.Builder) DEFAULT_INSTANCE.createBuilder(preferences);
    }

    public static UserPreferences parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UserPreferences parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UserPreferences parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserPreferences parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UserPreferences parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private void clearDrawerLineColorIndex() {
        drawerLineColorIndex_ = 0;
    }

    private void clearDrawerLineCurved() {
        drawerLineCurved_ = false;
    }

    private void clearDrawerLineDashed() {
        drawerLineDashed_ = false;
    }

    private void clearLoggedUserId() {
        loggedUserId_ = 0;
    }

    private void clearSelectedCityId() {
        selectedCityId_ = 0;
    }

    private void clearSelectedCountryId() {
        selectedCountryId_ = 0;
    }

    private void clearSelectedHallId() {
        selectedHallId_ = 0;
    }

    private void clearSelectedSectorId() {
        selectedSectorId_ = 0;
    }

    private void clearTimeOfLastFinish() {
        timeOfLastFinish_ = 0;
    }

    private void clearTimeOfLastTopChange() {
        timeOfLastTopChange_ = 0;
    }

    private void clearTopFilterHideFinishes() {
        topFilterHideFinishes_ = false;
    }

    private void clearTopFilterMaxGrade() {
        topFilterMaxGrade_ = 0;
    }

    private void clearTopFilterMinGrade() {
        topFilterMinGrade_ = 0;
    }

    private void clearTopFilterSort() {
        topFilterSort_ = 0;
    }

    private void clearUserChoosedGuest() {
        userChoosedGuest_ = false;
    }

    public static UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private MapFieldLite internalGetTimesOfLastSectorUpdate() {
        return timesOfLastSectorUpdate_;
    }

    private void setDrawerLineColorIndex(int value) {
        drawerLineColorIndex_ = value;
    }

    private void setDrawerLineCurved(boolean value) {
        drawerLineCurved_ = value;
    }

    private void setDrawerLineDashed(boolean value) {
        drawerLineDashed_ = value;
    }

    private void setLoggedUserId(int value) {
        loggedUserId_ = value;
    }

    private void setSelectedCityId(int value) {
        selectedCityId_ = value;
    }

    private void setSelectedCountryId(int value) {
        selectedCountryId_ = value;
    }

    private void setSelectedHallId(int value) {
        selectedHallId_ = value;
    }

    private void setSelectedSectorId(int value) {
        selectedSectorId_ = value;
    }

    private void setTimeOfLastFinish(long value) {
        timeOfLastFinish_ = value;
    }

    private void setTimeOfLastTopChange(long value) {
        timeOfLastTopChange_ = value;
    }

    private void setTopFilterHideFinishes(boolean value) {
        topFilterHideFinishes_ = value;
    }

    private void setTopFilterMaxGrade(int value) {
        topFilterMaxGrade_ = value;
    }

    private void setTopFilterMinGrade(int value) {
        topFilterMinGrade_ = value;
    }

    private void setTopFilterSortValue(int value) {
        topFilterSort_ = value;
    }

    private void setUserChoosedGuest(boolean value) {
        userChoosedGuest_ = value;
    }

    public int getDrawerLineColorIndex() {
        return drawerLineColorIndex_;
    }

    public boolean getDrawerLineCurved() {
        return drawerLineCurved_;
    }

    public boolean getDrawerLineDashed() {
        return drawerLineDashed_;
    }

    public String getTorleDexRoot() {
        return torleDexRoot_;
    }

    public List<Integer> getFavoriteRoutesList() {
        return favoriteRoutes_;
    }

    public int getLoggedUserId() {
        return loggedUserId_;
    }

    public List<Integer> getRatingSectorIdsList() {
        return ratingSectorIds_;
    }

    public int getSelectedCityId() {
        return selectedCityId_;
    }

    public int getSelectedCountryId() {
        return selectedCountryId_;
    }

    public int getSelectedHallId() {
        return selectedHallId_;
    }

    public int getSelectedSectorId() {
        return selectedSectorId_;
    }

    public long getTimeOfLastFinish() {
        return timeOfLastFinish_;
    }

    public long getTimeOfLastTopChange() {
        return timeOfLastTopChange_;
    }

    public String getToken() {
        return token_;
    }

    public boolean getTopFilterHideFinishes() {
        return topFilterHideFinishes_;
    }

    public int getTopFilterMaxGrade() {
        return topFilterMaxGrade_;
    }

    public int getTopFilterMinGrade() {
        return topFilterMinGrade_;
    }

    public int getTopFilterSortValue() {
        return topFilterSort_;
    }

    public boolean getUserChoosedGuest() {
        return userChoosedGuest_;
    }
}
