// Stand-in for the support library's PlaybackStateCompat, converting to android.media.session.PlaybackState.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStateCompat {
    public static final long ACTION_STOP = 1L;
    public static final long ACTION_PAUSE = 1L << 1;
    public static final long ACTION_PLAY = 1L << 2;
    public static final long ACTION_REWIND = 1L << 3;
    public static final long ACTION_SKIP_TO_PREVIOUS = 1L << 4;
    public static final long ACTION_SKIP_TO_NEXT = 1L << 5;
    public static final long ACTION_FAST_FORWARD = 1L << 6;
    public static final long ACTION_SET_RATING = 1L << 7;
    public static final long ACTION_SEEK_TO = 1L << 8;
    public static final long ACTION_PLAY_PAUSE = 1L << 9;
    public static final long ACTION_PLAY_FROM_MEDIA_ID = 1L << 10;
    public static final long ACTION_PLAY_FROM_SEARCH = 1L << 11;
    public static final long ACTION_SKIP_TO_QUEUE_ITEM = 1L << 12;
    public static final long ACTION_SET_REPEAT_MODE = 1L << 18;
    public static final long ACTION_SET_SHUFFLE_MODE = 1L << 21;

    public static final int STATE_NONE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_FAST_FORWARDING = 4;
    public static final int STATE_REWINDING = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_ERROR = 7;
    public static final int STATE_CONNECTING = 8;
    public static final int STATE_SKIPPING_TO_PREVIOUS = 9;
    public static final int STATE_SKIPPING_TO_NEXT = 10;
    public static final int STATE_SKIPPING_TO_QUEUE_ITEM = 11;

    public static final long PLAYBACK_POSITION_UNKNOWN = -1;

    public static final int REPEAT_MODE_NONE = 0;
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;
    public static final int SHUFFLE_MODE_NONE = 0;
    public static final int SHUFFLE_MODE_ALL = 1;

    final int state;
    final long position;
    final long bufferedPosition;
    final float speed;
    final long actions;
    final int errorCode;
    final CharSequence errorMessage;
    final long updateTime;
    final List<CustomAction> customActions;
    final long activeItemId;
    final Bundle extras;

    PlaybackStateCompat(Builder b) {
        state = b.state;
        position = b.position;
        bufferedPosition = b.bufferedPosition;
        speed = b.speed;
        actions = b.actions;
        errorCode = b.errorCode;
        errorMessage = b.errorMessage;
        updateTime = b.updateTime;
        customActions = new ArrayList<>(b.customActions);
        activeItemId = b.activeItemId;
        extras = b.extras;
    }

    public static PlaybackStateCompat fromPlaybackState(Object stateObj) {
        if (stateObj == null) {
            return null;
        }
        PlaybackState s = (PlaybackState) stateObj;
        Builder b = new Builder().setState(s.getState(), s.getPosition(), s.getPlaybackSpeed(), s.getLastPositionUpdateTime())
                .setBufferedPosition(s.getBufferedPosition()).setActions(s.getActions())
                .setErrorMessage(s.getErrorMessage()).setActiveQueueItemId(s.getActiveQueueItemId()).setExtras(s.getExtras());
        for (PlaybackState.CustomAction a : s.getCustomActions()) {
            b.addCustomAction(new CustomAction(a.getAction(), a.getName(), a.getIcon(), a.getExtras()));
        }
        return b.build();
    }

    /**
     * Builds a new framework PlaybackState on every call, unlike the support library, which caches
     * the converted object and returns the original framework instance for a state made by
     * fromPlaybackState.
     */
    public Object getPlaybackState() {
        PlaybackState.Builder b = new PlaybackState.Builder().setState(state, position, speed, updateTime)
                .setBufferedPosition(bufferedPosition).setActions(actions).setErrorMessage(errorMessage)
                .setActiveQueueItemId(activeItemId).setExtras(extras);
        for (CustomAction a : customActions) {
            b.addCustomAction(new PlaybackState.CustomAction.Builder(a.action, a.name, a.icon).setExtras(a.extras).build());
        }
        return b.build();
    }

    public int getState() {
        return state;
    }

    public long getPosition() {
        return position;
    }

    public long getLastPositionUpdateTime() {
        return updateTime;
    }

    public float getPlaybackSpeed() {
        return speed;
    }

    public long getActions() {
        return actions;
    }

    public CharSequence getErrorMessage() {
        return errorMessage;
    }

    public long getBufferedPosition() {
        return bufferedPosition;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getActiveQueueItemId() {
        return activeItemId;
    }

    public List<CustomAction> getCustomActions() {
        return customActions;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // Prints fewer fields than the support library's toString, which also lists the buffered
        // position, error code, custom actions and active queue item id.
        return "PlaybackState {state=" + state + ", position=" + position + ", speed=" + speed
                + ", updated=" + updateTime + ", actions=" + actions + ", error=" + errorMessage + "}";
    }

    public static final class CustomAction {
        final String action;
        final CharSequence name;
        final int icon;
        final Bundle extras;

        CustomAction(String action, CharSequence name, int icon, Bundle extras) {
            this.action = action;
            this.name = name;
            this.icon = icon;
            this.extras = extras;
        }

        public String getAction() {
            return action;
        }

        public CharSequence getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public Bundle getExtras() {
            return extras;
        }

        public static final class Builder {
            private final String action;
            private final CharSequence name;
            private final int icon;
            private Bundle extras;

            /**
             * Accepts an empty action or name and a zero icon, unlike the support library's
             * builder, which throws IllegalArgumentException for each.
             */
            public Builder(String action, CharSequence name, int icon) {
                this.action = action;
                this.name = name;
                this.icon = icon;
            }

            public Builder setExtras(Bundle extras) {
                this.extras = extras;
                return this;
            }

            public CustomAction build() {
                return new CustomAction(action, name, icon, extras);
            }
        }
    }

    public static final class Builder {
        int state;
        long position;
        long bufferedPosition;
        float speed;
        long actions;
        int errorCode;
        CharSequence errorMessage;
        long updateTime;
        final List<CustomAction> customActions = new ArrayList<>();
        long activeItemId = -1;
        Bundle extras;

        public Builder() {
        }

        public Builder(PlaybackStateCompat source) {
            state = source.state;
            position = source.position;
            bufferedPosition = source.bufferedPosition;
            speed = source.speed;
            actions = source.actions;
            errorCode = source.errorCode;
            errorMessage = source.errorMessage;
            updateTime = source.updateTime;
            customActions.addAll(source.customActions);
            activeItemId = source.activeItemId;
            extras = source.extras;
        }

        public Builder setState(int state, long position, float playbackSpeed) {
            return setState(state, position, playbackSpeed, SystemClock.elapsedRealtime());
        }

        public Builder setState(int state, long position, float playbackSpeed, long updateTime) {
            this.state = state;
            this.position = position;
            this.speed = playbackSpeed;
            this.updateTime = updateTime;
            return this;
        }

        public Builder setBufferedPosition(long bufferedPosition) {
            this.bufferedPosition = bufferedPosition;
            return this;
        }

        public Builder setActions(long actions) {
            this.actions = actions;
            return this;
        }

        public Builder addCustomAction(String action, String name, int icon) {
            return addCustomAction(new CustomAction(action, name, icon, null));
        }

        /**
         * A null custom action is simply appended here, while the support library throws
         * IllegalArgumentException for it.
         */
        public Builder addCustomAction(CustomAction customAction) {
            customActions.add(customAction);
            return this;
        }

        public Builder setActiveQueueItemId(long id) {
            activeItemId = id;
            return this;
        }

        public Builder setErrorMessage(CharSequence errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder setErrorMessage(int errorCode, CharSequence errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(this);
        }
    }
}
