#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources): the Android side of the build.

1. Unpacks the classes of every AAR that dependency:copy put in target/aars into target/classes, which
   is on the class path of both compilers and of the tests.
2. Links src/main/res, src/main/assets and the AARs' res/ with Debian's aapt (v1) against Debian's
   framework-res (API 29) into target/resources.ap_, and writes R for the app and for each library package.
   Library res is taken as it comes, less what aapt v1 and framework-res 29 can't read (see filter_res).
3. Writes com/android/tools/test_config.properties, by which Robolectric finds the manifest, the
   resource APK and the assets.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "hk.gov.alvilio.mobile"
# Packages of the app's own code that read an R of their own (the vendored SDKs and mini-app container).
OWN_R_PACKAGES = [
    "com.sytenix",
    "com.alibaba.module.android.mini.app.windvane",
    "com.alibaba.emas.android.qrcode",
    "com.zhpan.bannerview",
]
# android.R.attr.lStar in android-all 35: framework-res 29 lacks it, core reads it through its styleable.
LSTAR_ID = 0x0101064E

target = os.path.abspath(sys.argv[1])
basedir = os.path.abspath(sys.argv[2])
aar_dir = os.path.join(target, "aars")
main_dir = os.path.join(basedir, "src", "main")


def newer(out, inputs):
    return not os.path.exists(out) or any(os.path.getmtime(i) > os.path.getmtime(out) for i in inputs)


def unpack_classes(aars):
    classes = os.path.join(target, "classes")
    stamp = os.path.join(aar_dir, "classes.stamp")
    if not newer(stamp, aars + [__file__]):
        return
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for jar in [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                with z.open(jar) as f, zipfile.ZipFile(f) as inner:
                    inner.extractall(classes, [n for n in inner.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    open(stamp, "w").close()


def qualifier_too_new(folder):
    for q in folder.split("-")[1:]:
        m = re.fullmatch(r"v(\d+)", q)
        if m and int(m.group(1)) > 29:
            return True
    return False


def filter_res(src, dst):
    """Copies a library's res/ with the changes aapt v1 and framework-res 29 need."""
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value

    def expand(text):
        for _ in range(10):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if new == text:
                break
            text = new
        return text

    def styleable(m):
        names = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in names or name == "android:lStar":
                return ""
            names.add(name)
            if name.startswith("android:"):
                return re.sub(r'\s+format="[^"]*"', "", a.group(0))
            return a.group(0)

        return re.sub(r"<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>", attr, m.group(0), flags=re.S)

    for folder in os.listdir(src):
        if qualifier_too_new(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
            text = expand(text)
            if folder.startswith("values"):
                text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


def extract_res(aars):
    """Returns (res folders, packages) of the AARs that carry resources."""
    res_dirs, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(aar_dir, "res", name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not any(n.startswith("res/") and not n.endswith("/") for n in names):
                continue
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if newer(out, [aar]):
                shutil.rmtree(out, ignore_errors=True)
                raw = out + ".raw"
                shutil.rmtree(raw, ignore_errors=True)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        z.extract(n, raw)
                filter_res(os.path.join(raw, "res"), out)
                shutil.rmtree(raw)
        res_dirs.append(out)
    return res_dirs, packages


def add_lstar(gen):
    """Gives each generated ColorStateListItem styleable the framework's lStar, as core's classes read it."""
    for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        m = re.search(r"(public static final int\[\] ColorStateListItem\s*=\s*\{)([^}]*)\}", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
        ordered = sorted(ids + [LSTAR_ID])
        text = text.replace(m.group(0), m.group(1) + ", ".join("0x%08x" % i for i in ordered) + "}")

        def reindex(f):
            return "%s%d;" % (f.group(1), ordered.index(ids[int(f.group(2))]))

        text = re.sub(r"(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);", reindex, text)
        text = text.replace(m.group(1), "public static final int ColorStateListItem_android_lStar = %d;\n        %s"
                            % (ordered.index(LSTAR_ID), m.group(1)), 1)
        open(path, "w", encoding="utf-8").write(text)


def main():
    aars = sorted(glob.glob(os.path.join(aar_dir, "*.aar")))
    unpack_classes(aars)
    res_dirs, packages = extract_res(aars)
    gen = os.path.join(target, "generated-sources", "r")
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(main_dir, "AndroidManifest.xml")
    app_res = os.path.join(main_dir, "res")
    assets = os.path.join(main_dir, "assets")
    inputs = [manifest] + [f for d in (app_res, assets) for f in glob.glob(os.path.join(d, "**"), recursive=True)]
    inputs += [os.path.join(aar_dir, "classes.stamp"), __file__]
    if newer(apk, inputs):
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        extra = sorted(set(packages + OWN_R_PACKAGES) - {APP_PACKAGE})
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK_RES, "-J", gen, "-F", apk,
               "--extra-packages", ":".join(extra), "-S", app_res]
        for d in res_dirs:
            cmd += ["-S", d]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        subprocess.run(cmd, check=True)
        add_lstar(gen)
    config = os.path.join(target, "classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
