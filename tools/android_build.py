#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by exec-maven-plugin at generate-sources).

1. Copies src/main/java less the excludes list of pom.xml to target/generated-sources/app, with the Java
   sources of the libraries that are published as source jars (target/source-jars).
2. Unpacks the AARs that maven-dependency-plugin copied: classes onto target/classes (test-only AARs onto
   target/test-classes), res/ rewritten into target/aar-res so that Debian's aapt (Android 10) links them.
3. Runs aapt on src/main/res and the AARs' res against framework-res.apk: R for every package, resources.ap_.
4. Writes com/android/tools/test_config.properties so that Robolectric finds the manifest and resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID = "{http://schemas.android.com/apk/res/android}"
# Every package the code imports R from, beside the manifest's own.
R_PACKAGES = """com.torravel.univ com.alrofen.transit.shared com.torravel.weathersubmodule com.alrofen.transit.lorlazo
com.torravel.submodulegas com.alrofen.transit.bike com.alrofen.gdpr com.alrofen.transit.interbus com.torravel.submodulenews
com.torravel.purchases com.alrofen.ads com.torravel.pricessummarysubmodule com.torravel.sharingapp com.alrofen.common.updater
com.alrofen.common.twitter com.torravel.quavira com.torravel.rating com.torravel.submodulesharedcompose""".split()


def excludes():
    root = ET.parse(os.path.join(BASE, "pom.xml")).getroot()
    text = root.find("{http://maven.apache.org/POM/4.0.0}properties/{http://maven.apache.org/POM/4.0.0}app.excludes").text or ""
    return [l.strip() for l in text.splitlines() if l.strip() and not l.strip().startswith("#")]


def copy_sources():
    src, dst = os.path.join(BASE, "src/main/java"), os.path.join(T, "generated-sources/app")
    ex = excludes()
    shutil.rmtree(dst, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if re.search(r"(^|/)R\$\w+\.java$", rel) or any(rel == e or (e.endswith("/") and rel.startswith(e)) for e in ex):
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
    for jar in glob.glob(os.path.join(T, "source-jars/*.jar")):
        with zipfile.ZipFile(jar) as z:
            z.extractall(dst, [n for n in z.namelist() if n.endswith(".java")])


# Served AARs that still use the old support library (slidinguppanel): their class files are pointed at the
# androidx classes that replaced those support classes, by rewriting the names in the constant pool.
SUPPORT_TO_ANDROIDX = [
    (b"android/support/v4/view/MotionEventCompat", b"androidx/core/view/MotionEventCompat"),
    (b"android/support/v4/view/VelocityTrackerCompat", b"androidx/core/view/VelocityTrackerCompat"),
    (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat"),
    (b"android/support/v4/widget/ScrollerCompat", b"androidx/core/widget/ScrollerCompat"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
]


def jetify(data):
    if not data.startswith(b"\xca\xfe\xba\xbe") or b"android/support/" not in data:
        return data
    count, i, idx = int.from_bytes(data[8:10], "big"), 10, 1
    out = bytearray(data[:10])
    sizes = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 3: 5, 4: 5, 9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5, 5: 9, 6: 9}
    while idx < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + sizes[tag]]
            i += sizes[tag]
            idx += 1 if tag in (5, 6) else 0
        idx += 1
    return bytes(out + data[i:])


def public_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000", out))


def rewrite_res(src, dst, public, ids, attrs_used, attrs_defined):
    """Copies one AAR's res/ to dst in a form aapt v1 accepts."""
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for d in sorted(os.listdir(src)):
        v = re.search(r"-v(\d+)(-|$)", d)
        if v and int(v.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(p, os.path.join(dst, d, f))
                continue
            s = open(p, encoding="utf-8").read()
            s = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r"\s*<macro name=[^>]*>[^<]*</macro>", "", s)
            s = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
            s = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = s.replace('name="android:lStar"', 'name="android_lStar"')
            # android: attributes and style items that framework-res 29 does not make public
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in public else "", s)
            s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in public else "", s)
            s = re.sub(r'\s*<item name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in public else "", s)
            if d.startswith("values"):
                s = fix_styleables(s, public)
                try:
                    root = ET.fromstring(s.encode("utf-8"))
                except ET.ParseError:
                    root = None
                if root is not None:
                    attrs_defined.update(a.get("name") for a in root.findall("attr"))
                    for a in root.iter("attr"):
                        if a.get("format") or len(a):
                            attrs_defined.add(a.get("name"))
                        attrs_used.add(a.get("name"))
            ids.update(re.findall(r"@\+?id/([\w.]+)", s))
            open(os.path.join(dst, d, f), "w", encoding="utf-8").write(s)


def fix_styleables(s, public):
    def one(m):
        seen, body = set(), []
        for a in re.finditer(r"<attr\b([^>]*?)(/>|>.*?</attr>)", m.group(2), re.S):
            name = re.search(r'name="([\w:]+)"', a.group(1)).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                if name[8:] in public:
                    body.append(f'<attr name="{name}"/>')
            else:
                body.append(a.group(0))
        return m.group(1) + "\n".join(body) + "</declare-styleable>"
    return re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", one, s, flags=re.S)


def unpack_aars():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, "aars/main/*.aar"))}
    stamp = os.path.join(T, "aars/unpacked.stamp")
    aar_res, packages = [], []
    ids, used, defined = set(), set(), set()
    fresh = not os.path.exists(stamp)
    # Only a fresh unpack rewrites res/, so only then is framework-res's list of public attributes needed.
    public = public_attrs() if fresh else set()
    for aar in sorted(glob.glob(os.path.join(T, "aars/all/*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aars/x", name)
        test_only = os.path.basename(aar) not in main
        if fresh:
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            classes = os.path.join(T, "test-classes" if test_only else "classes")
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith("/") or re.search(r"^META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", n):
                                continue
                            target = os.path.join(classes, n)
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, "wb") as f:
                                f.write(jetify(z.read(n)) if n.endswith(".class") else z.read(n))
        if test_only:
            continue
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package"))
        if os.path.isdir(os.path.join(out, "res")):
            dst = os.path.join(T, "aar-res", name)
            if fresh:
                shutil.rmtree(dst, ignore_errors=True)
                rewrite_res(os.path.join(out, "res"), dst, public, ids, used, defined)
            if os.path.isdir(dst):
                aar_res.append(dst)
    compat = os.path.join(T, "aar-res-compat/values/compat.xml")
    if fresh:
        for f in glob.glob(os.path.join(BASE, "src/main/res/**/*.xml"), recursive=True):
            ids.update(re.findall(r"@\+?id/([\w.]+)", open(f, encoding="utf-8").read()))
        os.makedirs(os.path.dirname(compat), exist_ok=True)
        body = [f'<item type="id" name="{i}"/>' for i in sorted(ids) if "." not in i]
        body += [f'<attr name="{a}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>'
                 for a in sorted(used - defined) if ":" not in a]
        open(compat, "w").write("<resources>\n" + "\n".join(body) + "\n</resources>\n")
        open(stamp, "w").write("\n".join(packages))
    return aar_res, packages


def run_aapt(aar_res, packages):
    rdir = os.path.join(T, "generated-sources/r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    manifest = os.path.join(BASE, "src/main/AndroidManifest.xml")
    own = ET.parse(manifest).getroot().get("package")
    extra = sorted(set(packages + R_PACKAGES) - {own})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", os.path.join(BASE, "src/main/res")]
    for r in aar_res:
        cmd += ["-S", r]
    cmd += ["-S", os.path.join(T, "aar-res-compat"), "-I", FRAMEWORK, "-J", rdir,
            "--extra-packages", ":".join(extra), "-F", os.path.join(T, "resources.ap_")]
    if os.path.isdir(os.path.join(BASE, "src/main/assets")):
        cmd += ["-A", os.path.join(BASE, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    err = "\n".join(l for l in r.stderr.splitlines() if "nothing matches overlay" not in l and "warning" not in l.lower())
    if r.returncode != 0:
        sys.exit("aapt failed:\n" + err)
    return own


def test_config(own):
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        f"android_merged_manifest={BASE}/src/main/AndroidManifest.xml\n"
        f"android_resource_apk={T}/resources.ap_\n"
        f"android_custom_package={own}\n")


if __name__ == "__main__":
    copy_sources()
    res, pkgs = unpack_aars()
    test_config(run_aapt(res, pkgs))
