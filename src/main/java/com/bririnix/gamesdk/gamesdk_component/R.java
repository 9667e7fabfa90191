package com.bririnix.gamesdk.gamesdk_component;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int com_bririnix_gamesdk_component_anim_loading_progress = 0x7f010000;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int com_bririnix_gamesdk_component_ic_progress = 0x7f050001;

        public static final int com_bririnix_gamesdk_ic_logo = 0x7f050008;

    }

    public static final class id {
        private id() {
        }

        /**
         * fragment容器id
         */
        public static final int com_bririnix_gamesdk_game_activity_fragment_container = 0x7f060011;

    }

    public static final class layout {
        private layout() {
        }

        public static final int com_bririnix_gamesdk_component_fragment_loading = 0x7f080000;
        /**
         * fragment容器layout
         */
        public static final int com_bririnix_gamesdk_component_game_fragment_container_layout = 0x7f080001;

    }

    public static final class style {
        private style() {
        }

        public static final int com_bririnix_gamesdk_theme_Logo = 0x7f0a0010;

        /**
         * 透明全屏Activity样式
         */
        public static final int com_bririnix_gamesdk_theme_activity_translucent_fullscreen = 0x7f0a0011;

        /**
         * 对话框Fragment样式
         */
        public static final int com_bririnix_gamesdk_theme_dialog_fragment = 0x7f0a0012;

        /**
         * 输入框样式
         */
        public static final int com_bririnix_gamesdk_theme_edt = 0x7f0a0013;

        /**
         * 分割线样式
         */
        public static final int com_bririnix_gamesdk_theme_view_line = 0x7f0a0014;

    }

}
