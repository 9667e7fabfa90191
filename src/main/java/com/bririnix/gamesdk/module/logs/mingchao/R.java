package com.bririnix.gamesdk.module.logs.mingchao;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int com_bririnix_gamesdk_component_anim_loading_progress = 0x7f010000;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int com_bririnix_gamesdk_component_ic_progress = 0x7f050001;
        public static final int com_bririnix_gamesdk_ic_logo = 0x7f050008;

        private drawable() {
        }
    }

    public static final class id {
        public static final int com_bririnix_gamesdk_game_activity_fragment_container = 0x7f060011;

        private id() {
        }
    }

    public static final class layout {
        public static final int com_bririnix_gamesdk_component_fragment_loading = 0x7f080000;
        public static final int com_bririnix_gamesdk_component_game_fragment_container_layout = 0x7f080001;

        private layout() {
        }
    }

    public static final class style {
        public static final int com_bririnix_gamesdk_theme_Logo = 0x7f0a0010;
        public static final int com_bririnix_gamesdk_theme_activity_translucent_fullscreen = 0x7f0a0011;
        public static final int com_bririnix_gamesdk_theme_dialog_fragment = 0x7f0a0012;
        public static final int com_bririnix_gamesdk_theme_edt = 0x7f0a0013;
        public static final int com_bririnix_gamesdk_theme_view_line = 0x7f0a0014;

        private style() {
        }
    }
}
