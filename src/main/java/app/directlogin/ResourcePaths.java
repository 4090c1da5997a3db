/*
 * Supplies the app's layout, sticker, placeholder and JSON resource paths as strings, each
 * computed once on first use and then cached. Every path has three parts: a static *Path method
 * that builds it, a Lazy field created from that method in the static block, and an instance
 * getter that reads the Lazy through the singleton. Derived paths call the getters of base paths,
 * so the first read of the home directory also initialises the layout directory. Paths under the
 * files directory need AppContext to return a context at the time of that first read, not at class
 * load.
 */
package app.directlogin;

import java.io.File;

import app.foreground.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface ResourcePaths {
    /**
     * Shared handle to the singleton, so a caller writes ResourcePaths.paths.getHomeDir() and
     * every caller sees the same cached values.
     */
    PathConstants paths = PathConstants.instance;

    final static class PathConstants {
        public static final PathConstants instance = new PathConstants();

        /**
         * Each field holds a Kotlin Lazy whose initializer is the matching static *Path method.
         * LazyKt.lazy with no mode returns a synchronized Lazy, so concurrent first reads compute
         * a path only once. Values are never recomputed, so a later change of the files directory
         * is not reflected.
         */
        public static final Lazy layoutDir$delegate;
        public static final Lazy resourcesJsonDir$delegate;
        public static final Lazy resourcesRoot$delegate;
        public static final Lazy stickerDir$delegate;
        public static final Lazy assetsDir$delegate;
        public static final Lazy stringFileDir$delegate;
        public static final Lazy stringFileJson$delegate;
        public static final Lazy specialModeDir$delegate;
        public static final Lazy specialModeJson$delegate;
        public static final Lazy homeDir$delegate;
        public static final Lazy homeJson$delegate;
        public static final Lazy nearestIxriRioDir$delegate;
        public static final Lazy nearestIxriRioJson$delegate;
        public static final Lazy servicesDir$delegate;
        public static final Lazy servicesJson$delegate;
        public static final Lazy hotServicesDir$delegate;
        public static final Lazy hotServicesJson$delegate;
        public static final Lazy promotionDir$delegate;
        public static final Lazy promotionJson$delegate;
        public static final Lazy moreDir$delegate;
        public static final Lazy moreJson$delegate;
        public static final Lazy stickerFolder$delegate;
        public static final Lazy stickerJson$delegate;
        public static final Lazy settingDir$delegate;
        public static final Lazy settingJson$delegate;
        public static final Lazy appPresetDiagramDir$delegate;
        public static final Lazy placeholderDir$delegate;
        public static final Lazy squareImage$delegate;
        public static final Lazy rectangleImage$delegate;

        static {
            // Only the Lazy wrappers are built here. No path method runs until its getter is first
            // called, which keeps class loading free of AppContext access.
            layoutDir$delegate = LazyKt.lazy(PathConstants::layoutDirPath);
            resourcesJsonDir$delegate = LazyKt.lazy(PathConstants::resourcesJsonPath);
            resourcesRoot$delegate = LazyKt.lazy(PathConstants::resourcesRootPath);
            stickerDir$delegate = LazyKt.lazy(PathConstants::stickerDirPath);
            assetsDir$delegate = LazyKt.lazy(PathConstants::assetsDirPath);
            stringFileDir$delegate = LazyKt.lazy(PathConstants::stringFileDirPath);
            stringFileJson$delegate = LazyKt.lazy(PathConstants::stringFileJsonPath);
            specialModeDir$delegate = LazyKt.lazy(PathConstants::specialModePath);
            specialModeJson$delegate = LazyKt.lazy(PathConstants::specialModeJsonPath);
            homeDir$delegate = LazyKt.lazy(PathConstants::homeDirPath);
            homeJson$delegate = LazyKt.lazy(PathConstants::homeJsonPath);
            nearestIxriRioDir$delegate = LazyKt.lazy(PathConstants::nearestIxriRioDirPath);
            nearestIxriRioJson$delegate = LazyKt.lazy(PathConstants::nearestIxriRioJsonPath);
            servicesDir$delegate = LazyKt.lazy(PathConstants::servicesDirPath);
            servicesJson$delegate = LazyKt.lazy(PathConstants::servicesJsonPath);
            hotServicesDir$delegate = LazyKt.lazy(PathConstants::hotServicesDirPath);
            hotServicesJson$delegate = LazyKt.lazy(PathConstants::hotServicesJsonPath);
            promotionDir$delegate = LazyKt.lazy(PathConstants::promotionDirPath);
            promotionJson$delegate = LazyKt.lazy(PathConstants::promotionJsonPath);
            moreDir$delegate = LazyKt.lazy(PathConstants::moreDirPath);
            moreJson$delegate = LazyKt.lazy(PathConstants::moreJsonPath);
            stickerFolder$delegate = LazyKt.lazy(PathConstants::stickerFolderPath);
            stickerJson$delegate = LazyKt.lazy(PathConstants::stickerJsonPath);
            settingDir$delegate = LazyKt.lazy(PathConstants::settingDirPath);
            settingJson$delegate = LazyKt.lazy(PathConstants::settingJsonPath);
            appPresetDiagramDir$delegate = LazyKt.lazy(PathConstants::appPresetDiagramPath);
            placeholderDir$delegate = LazyKt.lazy(PathConstants::placeholderDirPath);
            squareImage$delegate = LazyKt.lazy(PathConstants::squareImagePath);
            rectangleImage$delegate = LazyKt.lazy(PathConstants::rectangleImagePath);
        }

        /**
         * A fixed root that does not depend on the files directory; no method in this class joins
         * other paths onto it.
         */
        public static final String resourcesRootPath() {
            return "/resources";
        }

        /**
         * Relative prefix with a trailing slash that every *JsonPath method appends a file name
         * to. For example, home.json gives resources/json/home.json, so these JSON paths do not
         * lie under the files directory.
         */
        public static final String resourcesJsonPath() {
            return "resources/json/";
        }

        /**
         * Joins the files directory, layout and prod with File.separator and ends with a
         * separator, so subdirectory methods can append a bare name. With files dir
         * /data/app/files this yields /data/app/files/layout/prod/, and homeDirPath then gives
         * /data/app/files/layout/prod/home.
         */
        public static final String layoutDirPath() {
            return AppContext.getContext().getFilesDir() + File.separator + "layout" + File.separator + "prod" + File.separator;
        }

        /**
         * Uses the same pattern under sticker/prod/. stickerFolderPath and assetsDirPath both
         * append to it, giving .../sticker/prod/sticker and .../sticker/prod/assets/.
         */
        public static final String stickerDirPath() {
            return AppContext.getContext().getFilesDir() + File.separator + "sticker" + File.separator + "prod" + File.separator;
        }

        /**
         * Uses the same pattern under placeholder/prod/, ending in a separator; the square and
         * rectangle image paths are built from it.
         */
        public static final String placeholderDirPath() {
            return AppContext.getContext().getFilesDir() + File.separator + "placeholder" + File.separator + "prod" + File.separator;
        }

        /**
         * Like every getter here, returns the Lazy's value cast to String, since the raw Lazy
         * yields Object. The first call runs stickerJsonPath, and later calls return that same
         * string.
         */
        public final String getStickerJson() {
            return (String) stickerJson$delegate.getValue();
        }

        public final String getAssetsDir() {
            return (String) assetsDir$delegate.getValue();
        }

        public final String getStringFileDir() {
            return (String) stringFileDir$delegate.getValue();
        }

        public final String getStringFileJson() {
            return (String) stringFileJson$delegate.getValue();
        }

        public final String getHomeDir() {
            return (String) homeDir$delegate.getValue();
        }

        /**
         * Layout subdirectory paths such as this one append a name with no trailing separator, so
         * a caller joining a file name onto the result must add its own separator.
         */
        public static final String hotServicesDirPath() {
            return instance.getLayoutDir() + "hot_services";
        }

        /**
         * Reads the JSON prefix through the singleton getter, so that prefix's Lazy is initialised
         * first if it has not been read yet.
         */
        public static final String hotServicesJsonPath() {
            return instance.getResourcesJsonDir() + "hot_services.json";
        }

        public final String getHotServicesDir() {
            return (String) hotServicesDir$delegate.getValue();
        }

        public final String getHotServicesJson() {
            return (String) hotServicesJson$delegate.getValue();
        }

        public final String getResourcesRoot() {
            return (String) resourcesRoot$delegate.getValue();
        }

        public final String getLayoutDir() {
            return (String) layoutDir$delegate.getValue();
        }

        public final String getResourcesJsonDir() {
            return (String) resourcesJsonDir$delegate.getValue();
        }

        public final String getNearestIxriRioDir() {
            return (String) nearestIxriRioDir$delegate.getValue();
        }

        public final String getNearestIxriRioJson() {
            return (String) nearestIxriRioJson$delegate.getValue();
        }

        public static final String appPresetDiagramPath() {
            return instance.getLayoutDir() + "app_preset_diagram";
        }

        /**
         * Joins the placeholder directory, File.separator and rectangle.png; the square image path
         * is built the same way with square.png.
         */
        public static final String rectangleImagePath() {
            return instance.getPlaceholderDir() + File.separator + "rectangle.png";
        }

        public static final String squareImagePath() {
            return instance.getPlaceholderDir() + File.separator + "square.png";
        }

        public static final String servicesDirPath() {
            return instance.getLayoutDir() + "services";
        }

        public static final String servicesJsonPath() {
            return instance.getResourcesJsonDir() + "services.json";
        }

        public static final String settingDirPath() {
            return instance.getLayoutDir() + "setting";
        }

        public static final String settingJsonPath() {
            return instance.getResourcesJsonDir() + "setting.json";
        }

        public final String getSettingJson() {
            return (String) settingJson$delegate.getValue();
        }

        public static final String specialModeJsonPath() {
            return instance.getResourcesJsonDir() + "special_mode.json";
        }

        public static final String specialModePath() {
            return instance.getLayoutDir() + "special_mode";
        }

        public final String getSpecialModeDir() {
            return (String) specialModeDir$delegate.getValue();
        }

        public final String getSpecialModeJson() {
            return (String) specialModeJson$delegate.getValue();
        }

        /**
         * Nests a folder named sticker inside the sticker directory, so the result ends in
         * .../sticker/prod/sticker without a trailing separator.
         */
        public static final String stickerFolderPath() {
            return instance.getStickerDir() + "sticker";
        }

        public final String getStickerFolder() {
            return (String) stickerFolder$delegate.getValue();
        }

        public static final String stickerJsonPath() {
            return instance.getResourcesJsonDir() + "sticker.json";
        }

        public final String getStickerDir() {
            return (String) stickerDir$delegate.getValue();
        }

        /**
         * Unlike the layout subdirectories, this path ends with a separator, so a file name can be
         * appended directly, as in .../sticker/prod/assets/icon.png.
         */
        public static final String assetsDirPath() {
            return instance.getStickerDir() + "assets" + File.separator;
        }

        public static final String stringFileDirPath() {
            return instance.getLayoutDir() + "stringFile";
        }

        public static final String stringFileJsonPath() {
            return instance.getResourcesJsonDir() + "stringFile.json";
        }

        public static final String homeJsonPath() {
            return instance.getResourcesJsonDir() + "home.json";
        }

        public static final String homeDirPath() {
            return instance.getLayoutDir() + "home";
        }

        public static final String promotionJsonPath() {
            return instance.getResourcesJsonDir() + "promotion.json";
        }

        public static final String promotionDirPath() {
            return instance.getLayoutDir() + "promotion";
        }

        public static final String moreDirPath() {
            return instance.getLayoutDir() + "more";
        }

        public static final String moreJsonPath() {
            return instance.getResourcesJsonDir() + "more.json";
        }

        /**
         * The on-disk name is nearest_report_room, so the directory resolves to
         * .../layout/prod/nearest_report_room and the JSON to
         * resources/json/nearest_report_room.json.
         */
        public static final String nearestIxriRioDirPath() {
            return instance.getLayoutDir() + "nearest_report_room";
        }

        public static final String nearestIxriRioJsonPath() {
            return instance.getResourcesJsonDir() + "nearest_report_room.json";
        }

        public final String getServicesDir() {
            return (String) servicesDir$delegate.getValue();
        }

        public final String getRectangleImage() {
            return (String) rectangleImage$delegate.getValue();
        }

        public final String getPlaceholderDir() {
            return (String) placeholderDir$delegate.getValue();
        }

        public final String getAppPresetDiagramDir() {
            return (String) appPresetDiagramDir$delegate.getValue();
        }

        public final String getPromotionDir() {
            return (String) promotionDir$delegate.getValue();
        }

        public final String getPromotionJson() {
            return (String) promotionJson$delegate.getValue();
        }

        public final String getMoreDir() {
            return (String) moreDir$delegate.getValue();
        }

        public final String getMoreJson() {
            return (String) moreJson$delegate.getValue();
        }

        public final String getHomeJson() {
            return (String) homeJson$delegate.getValue();
        }

        public final String getServicesJson() {
            return (String) servicesJson$delegate.getValue();
        }

        public final String getSettingDir() {
            return (String) settingDir$delegate.getValue();
        }

        public final String getSquareImage() {
            return (String) squareImage$delegate.getValue();
        }
    }
}
