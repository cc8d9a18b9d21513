#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for; run by exec-maven-plugin in generate-sources.

0. src/main/java, less the files that pom.xml lists as not built, and stubs/ are copied to target/src-main, the
   source root.
1. Each AAR copied to target/aars/{main,test}/ is unpacked to target/aar/<name>/, and its classes.jar
   (and libs/*.jar) is unzipped into target/classes (main) or target/test-classes (test only):
   those folders are on Maven's compile and test class paths.  META-INF/services files are merged.
2. The app's manifest is merged with the libraries' manifests (components, permissions, placeholders).
3. aapt (v1, Debian's) links src/main/res with every AAR's res into target/android/resources.ap_ and
   writes the app's R.java and R.txt; each library's R.java is written from its own R.txt with the merged ids,
   into target/generated-sources/aapt (the checked-in R.java is kept out of the build: aapt makes R).
4. Assets are merged and com/android/tools/test_config.properties is written for Robolectric
   (binary resources mode) into target/test-classes.
"""
import argparse, os, re, shutil, subprocess, sys, time, zipfile
import xml.etree.ElementTree as ET

AND = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
A = "{%s}" % AND
T = "{%s}" % TOOLS
ET.register_namespace("android", AND)
ET.register_namespace("tools", TOOLS)


def log(*a):
    print("[prepare-android]", *a, flush=True)


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unzip_classes(jar_bytes_or_path, outdir, services, written):
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n in ("META-INF/MANIFEST.MF",) or n.endswith("module-info.class"):
                continue
            if n.startswith("META-INF/services/"):
                services.setdefault(n, []).extend(z.read(n).decode().splitlines())
                continue
            dst = os.path.join(outdir, n)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            with open(dst, "wb") as f:
                f.write(z.read(n))
            written.add(n)


def aapt1_compat(resdir):
    """Rewrite what AGP/aapt2 writes into AAR res and aapt v1 refuses:
    <id name=".."/> (aapt v1 wants <item type="id">), a format on a framework attr in a declare-styleable
    (constraintlayout: 'Attribute "android:translationX" has already been defined'), and <macro>
    (material 1.8+: 'Found tag macro where item is expected'), expanded into every @macro/ reference;
    a fraction in a <dimen> (material: 'Fraction types not allowed', becomes <item type="dimen" format="fraction">);
    and forward references to ids in layouts ('No resource found ... @id/x' where x is declared later with
    @+id): every @id/ in a non-values XML becomes @+id/."""
    macros = {}
    for sub in sorted(os.listdir(resdir)):
        if not sub.startswith("values"):
            continue
        for f in os.listdir(os.path.join(resdir, sub)):
            p = os.path.join(resdir, sub, f)
            txt = open(p, encoding="utf-8").read()
            new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', txt)
            new = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>',
                         r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            new = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r"\1\2", new)
            new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', new, re.S):
                macros[m.group(1)] = m.group(2).strip()
            new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", new, flags=re.S)
            if new != txt:
                open(p, "w", encoding="utf-8").write(new)
    def expand(text, depth=0):
        return re.sub(r"@macro/([A-Za-z0-9_.]+)",
                      lambda m: expand(macros[m.group(1)], depth + 1) if m.group(1) in macros and depth < 10 else m.group(0),
                      text)
    for dirpath, _, files in os.walk(resdir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dirpath, f)
            txt = open(p, encoding="utf-8").read()
            new = expand(txt) if macros and "@macro/" in txt else txt
            if not os.path.basename(dirpath).startswith("values"):
                new = new.replace('"@id/', '"@+id/')
            if new != txt:
                open(p, "w", encoding="utf-8").write(new)


def unpack_aars(target):
    libs = []  # (name, dir, scope)
    main_aars = set(os.listdir(os.path.join(target, "aars", "main"))) if os.path.isdir(os.path.join(target, "aars", "main")) else set()
    for scope, outdir in (("main", "classes"), ("test", "test-classes")):
        src = os.path.join(target, "aars", scope)
        if not os.path.isdir(src):
            continue
        out = os.path.join(target, outdir)
        services = {}
        stamp_all = os.path.join(target, "aar", f".{scope}-classes.stamp")
        fresh = not os.path.exists(stamp_all)
        for f in sorted(os.listdir(src)):
            if not f.endswith(".aar") or (scope == "test" and f in main_aars):
                continue  # copy-dependencies' excludeScope does not keep compile-scope AARs out of test
            aar = os.path.join(src, f)
            d = os.path.join(target, "aar", f[:-4])
            stamp = d + ".stamp"
            if newer(aar, stamp) or newer(os.path.abspath(__file__), stamp):  # new AAR, or new compat rules
                shutil.rmtree(d, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)
                if os.path.isdir(os.path.join(d, "res")):
                    aapt1_compat(os.path.join(d, "res"))
                open(stamp, "w").close()
                fresh = True
            libs.append((f[:-4], d, scope))
        listing = os.path.join(target, "aar", f".{scope}-classes.list")
        if fresh:
            n, written = 0, set()
            for name, d, sc in libs:
                if sc != scope:
                    continue
                jars = [os.path.join(d, "classes.jar")]
                if os.path.isdir(os.path.join(d, "libs")):
                    jars += [os.path.join(d, "libs", j) for j in sorted(os.listdir(os.path.join(d, "libs"))) if j.endswith(".jar")]
                for j in jars:
                    if os.path.exists(j):
                        unzip_classes(j, out, services, written)
                        n += 1
            for n_, lines in services.items():
                dst = os.path.join(out, n_)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                seen, keep = set(), []
                for l in lines:
                    if l.strip() and l not in seen:
                        seen.add(l)
                        keep.append(l)
                open(dst, "w").write("\n".join(keep) + "\n")
                written.add(n_)
            open(listing, "w").write("\n".join(sorted(written)) + "\n")
            open(stamp_all, "w").close()
            log(f"{scope}: unzipped {n} jars of AARs into target/{outdir}")
        # Drop what earlier builds compiled there: kapt sees target/classes, and Hilt, finding its
        # processed-root marker from the last build, would not write the component again.
        keep = set(open(listing).read().split("\n")) if os.path.exists(listing) else set()
        gone = 0
        for dirpath, dirs, files in os.walk(out):
            for f_ in files:
                rel = os.path.relpath(os.path.join(dirpath, f_), out)
                if rel not in keep:
                    os.remove(os.path.join(dirpath, f_))
                    gone += 1
        if gone:
            log(f"{scope}: removed {gone} files of the last build from target/{outdir}")
    return libs


def lib_package(d):
    m = ET.parse(os.path.join(d, "AndroidManifest.xml")).getroot()
    return m.get("package")


def full_name(name, pkg):
    if name is None:
        return None
    if name.startswith("."):
        return pkg + name
    if "." not in name and not name.startswith("$"):
        return pkg + "." + name
    return name


def strip_tools(el):
    for k in list(el.attrib):
        if k.startswith(T):
            del el.attrib[k]
    for c in el:
        strip_tools(c)


def drop_removed(el):
    """Elements the app marks tools:node="remove" (e.g. WorkManagerInitializer's meta-data under startup's
    provider, for an app that is a Configuration.Provider) go, with what the libraries brought under that name."""
    for c in list(el):
        if c.get(T + "node") == "remove":
            el.remove(c)
        else:
            drop_removed(c)


def merge_manifests(app_manifest, libs, out_path):
    txt = open(app_manifest, encoding="utf-8").read()
    app_pkg = ET.fromstring(txt).get("package")
    root = ET.fromstring(txt.replace("${applicationId}", app_pkg))
    tree = ET.ElementTree(root)
    app = root.find("application")
    def key(el):
        return (el.tag, el.get(A + "name"))
    top_keys = {key(e) for e in root}
    app_keys = {key(e): e for e in app}
    for name, d, scope in libs:
        mf = os.path.join(d, "AndroidManifest.xml")
        if not os.path.exists(mf):
            continue
        txt = open(mf, encoding="utf-8").read().replace("${applicationId}", app_pkg)
        lroot = ET.fromstring(txt)
        lpkg = lroot.get("package")
        for el in lroot:
            if el.tag in ("uses-permission", "permission", "uses-feature", "queries", "uses-permission-sdk-23"):
                if el.get(T + "node") == "remove":
                    continue
                if key(el) not in top_keys:
                    strip_tools(el)
                    root.insert(list(root).index(app), el)
                    top_keys.add(key(el))
        lapp = lroot.find("application")
        if lapp is None:
            continue
        for el in lapp:
            if el.tag in ("activity", "activity-alias", "service", "receiver", "provider"):
                el.set(A + "name", full_name(el.get(A + "name"), lpkg))
            k = key(el)
            if el.get(T + "node") == "remove":
                if k in app_keys:
                    app.remove(app_keys.pop(k))
                continue
            strip_tools(el)
            if k in app_keys:  # same component in two libraries: merge the children (startup's provider)
                have = {key(c) for c in app_keys[k]}
                for c in el:
                    if key(c) not in have:
                        app_keys[k].append(c)
            else:
                app.append(el)
                app_keys[k] = el
    drop_removed(root)
    strip_tools(root)
    os.makedirs(os.path.dirname(out_path), exist_ok=True)
    tree.write(out_path, encoding="utf-8", xml_declaration=True)
    return app_pkg


def read_rtxt(path):
    """R.txt lines: 'int attr foo 0x7f040001', 'int[] styleable Bar { 0x.., 0x.. }', 'int styleable Bar_foo 0'."""
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_library_r(merged_rtxt, lib_symbols, gen):
    """Each library's R class holds the symbols of its own R.txt, with the ids of the merged table (as AGP does),
    not the whole table: aapt's --extra-packages wrote every resource into every one of 100+ R classes."""
    merged = read_rtxt(merged_rtxt)
    total = 0
    for pkg, files in sorted(lib_symbols.items()):
        want = {}
        for f in files:
            want.update(read_rtxt(f))
        by_type = {}
        for (typ, name) in sorted(want):
            if (typ, name) not in merged:
                continue  # e.g. 'macro' entries, which aapt v1 has no type for
            jtype, value = merged[(typ, name)]
            by_type.setdefault(typ, []).append((jtype, name, value))
        lines = [f"package {pkg};", "", "public final class R {", "    private R() {}"]
        for typ, fields in sorted(by_type.items()):
            lines.append(f"    public static final class {typ} {{")
            lines.append(f"        private {typ}() {{}}")
            for jtype, name, value in fields:
                lines.append(f"        public static {jtype} {name} = {value};")
                total += 1
            lines.append("    }")
        lines.append("}")
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")
    return total


FIELD = re.compile(r"public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+);")
CLASS = re.compile(r"public static (?:final )?class (\w+)")


def r_ids(path):
    ids, cls = {}, None
    for line in open(path, encoding="utf-8"):
        m = CLASS.search(line)
        if m:
            cls = m.group(1)
            continue
        m = FIELD.search(line)
        if m and cls:
            ids[f"{cls}.{m.group(1)}"] = int(m.group(2), 16)
    return ids


def not_built(pom):
    """The globs between the BEGIN/END not-built markers of pom.xml (paths under src/main/java and stubs/)."""
    txt = open(pom, encoding="utf-8").read()
    block = txt.split("BEGIN not-built", 1)[1].split("END not-built", 1)[0]
    def rx(g):
        return re.compile("^" + re.escape(g).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*") + "$")
    return [rx(l.strip()) for l in block.splitlines()[1:] if l.strip() and not l.strip().startswith("#")]


def copy_sources(base, target):
    """src/main/java less the files the pom keeps out of the build, and the stand-ins in stubs/ -> target/src-main,
    the compilers' source root."""
    out = os.path.join(target, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    out_rx, n, m = not_built(os.path.join(base, "pom.xml")), 0, 0
    for src in (os.path.join(base, "src/main/java"), os.path.join(base, "stubs")):
        for dirpath, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), src)
                if any(r.match(rel) for r in out_rx):
                    m += 1
                    continue
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, f), os.path.join(out, rel))
                n += 1
    log(f"sources: {n} built, {m} kept out (pom.xml not-built list)")


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--basedir", required=True)
    ap.add_argument("--target", required=True, help="the build folder (project.build.directory)")
    ap.add_argument("--framework", required=True,
                    help="framework resources for aapt -I: an android-all jar (API 34) or a framework-res.apk")
    a = ap.parse_args()
    t0 = time.time()
    base = a.basedir
    target = a.target
    copy_sources(base, target)
    libs = unpack_aars(target)

    andir = os.path.join(target, "android")
    os.makedirs(andir, exist_ok=True)
    manifest = os.path.join(andir, "AndroidManifest.xml")
    app_pkg = merge_manifests(os.path.join(base, "src/main/AndroidManifest.xml"), libs, manifest)

    res_dirs, lib_symbols = [], {}  # package -> R.txt files of the AARs with that package
    app_res = os.path.join(base, "src/main/res")
    if os.path.isdir(app_res):
        res_dirs.append(app_res)
    for name, d, scope in libs:
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            res_dirs.append(os.path.join(d, "res"))
        p = lib_package(d)
        rtxt = os.path.join(d, "R.txt")
        if p and p != app_pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            lib_symbols.setdefault(p, []).append(rtxt)

    assets = os.path.join(andir, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for d in [os.path.join(base, "src/main/assets")] + [os.path.join(d, "assets") for _, d, _ in libs]:
        if os.path.isdir(d):
            shutil.copytree(d, assets, dirs_exist_ok=True)

    gen = os.path.join(target, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    ap_ = os.path.join(andir, "resources.ap_")
    framework = a.framework
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", manifest, "-I", framework, "-J", gen, "-F", ap_, "-A", assets, "--output-text-symbols", andir]
    for d in res_dirs:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f"aapt failed ({r.returncode})")
    n_fields = write_library_r(os.path.join(andir, "R.txt"), lib_symbols, gen)
    log(f"aapt: {len(res_dirs)} res dirs -> {os.path.relpath(ap_, base)}; R for {len(lib_symbols)} library "
        f"packages ({n_fields} fields)")

    cfg_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={manifest}\n")
        f.write(f"android_resource_apk={ap_}\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_custom_package={app_pkg}\n")
    log(f"done in {time.time() - t0:.1f}s")


if __name__ == "__main__":
    main()
