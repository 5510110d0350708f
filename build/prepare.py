#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks the AARs that Maven copied to target/aars/{main,test}: their classes.jar and libs/*.jar
   go into target/classes (test-only ones into target/test-classes), as Maven can't put AARs on a
   class path itself.
2. Links the Android resources with Debian's aapt2: every AAR's res, then the app's src/main/res
   (last, so its values win), against the framework resources of android-all 14 (aapt2 can't read
   those of android-all 15). Writes target/resources.ap_ and the R classes (into target/src-build): the app's packages get
   every symbol, each library's package those of its own R.txt, all with the final ids.
3. Copies the first-commit files named in build/sources/*.txt, and stubs/, into target/src-build,
   the source folder that Kotlin and javac compile.
4. Points Robolectric at the linked resources (com/android/tools/test_config.properties).
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AAPT2 = shutil.which('aapt2') or '/usr/bin/aapt2'
# The packages whose R holds every symbol: the app's own.
APP_PACKAGES = ['com.rallemex.rallemex', 'com.rallemex', 'com.rallemex.corev2',
                'com.rallemex.library.gallery', 'unnamed']


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def clean_classes():
    """Drops the app's classes of earlier builds, so that a file taken out of the lists can't still
    be found through its old class files; what the AARs put there stays."""
    keep = set()
    for f in glob.glob(os.path.join(T, 'aar', '*', '.files')):
        keep.update(open(f, encoding='utf-8').read().split('\n'))
    for scope in ('classes', 'test-classes'):
        top = os.path.join(T, scope)
        for d, _, files in os.walk(top):
            for n in files:
                rel = os.path.relpath(os.path.join(d, n), T)
                if rel not in keep:
                    os.remove(os.path.join(d, n))
        # Empty folders of dropped packages go too: a class-path folder such as "fonts/" shadows
        # the same-named resource folder of a library jar (Robolectric's fonts).
        for d, _, _ in os.walk(top, topdown=False):
            if d != top and not os.listdir(d):
                os.rmdir(d)


def unpack_aars():
    out = {}
    stamp_dir = os.path.join(T, 'aar')
    os.makedirs(stamp_dir, exist_ok=True)
    main = {os.path.basename(a) for a in glob.glob(os.path.join(T, 'aars/main/*.aar'))}
    for scope in ('main', 'test'):
        for aar in sorted(glob.glob(os.path.join(T, 'aars', scope, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            if scope == 'test' and name + '.aar' in main:
                continue
            d = os.path.join(stamp_dir, name)
            classes = os.path.join(T, 'classes' if scope == 'main' else 'test-classes')
            if not os.path.exists(os.path.join(d, '.done')):
                shutil.rmtree(d, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(d)
                os.makedirs(classes, exist_ok=True)
                files = []
                for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for n in z.namelist():
                                if not n.endswith('module-info.class') and not n.endswith('/'):
                                    z.extract(n, classes)
                                    files.append(os.path.relpath(os.path.join(classes, n), T))
                open(os.path.join(d, '.files'), 'w', encoding='utf-8').write('\n'.join(files))
                open(os.path.join(d, '.done'), 'w').close()
            if scope == 'main':
                out[name] = d
    return out


def inline_macros(res):
    """This aapt2 does not know <macro>: put each @macro/x's value in its place."""
    macro = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')
    values = {}
    files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
    for f in files:
        s = open(f, encoding='utf-8').read()
        found = macro.findall(s)
        if found:
            values.update(found)
            open(f, 'w', encoding='utf-8').write(macro.sub('', s))
    if values:
        for f in files:
            s = open(f, encoding='utf-8').read()
            if '@macro/' in s:
                s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: values[m.group(1)], s)
                open(f, 'w', encoding='utf-8').write(s)


def framework_apk():
    apk = os.path.join(T, 'framework', 'android-14-res.apk')
    if not os.path.exists(apk):
        with zipfile.ZipFile(os.path.join(T, 'framework', 'android-all-14.jar')) as src, \
                zipfile.ZipFile(apk, 'w') as dst:
            for n in ('resources.arsc', 'AndroidManifest.xml'):
                dst.writestr(n, src.read(n))
    return apk


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def link_resources(aars):
    rdir = os.path.join(T, 'res')
    os.makedirs(rdir, exist_ok=True)
    flats, libs = [], []
    for name, d in sorted(aars.items()):
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            if os.path.exists(os.path.join(d, 'R.txt')) and os.path.getsize(os.path.join(d, 'R.txt')):
                libs.append((package_of(os.path.join(d, 'AndroidManifest.xml')), os.path.join(d, 'R.txt')))
            continue
        flat = os.path.join(rdir, name + '.zip')
        if not os.path.exists(flat):
            inline_macros(res)
            run(AAPT2, 'compile', '--dir', res, '-o', flat)
        flats.append(flat)
        libs.append((package_of(os.path.join(d, 'AndroidManifest.xml')), os.path.join(d, 'R.txt')))
    app = os.path.join(rdir, 'app.zip')
    if os.path.exists(app):
        os.remove(app)
    run(AAPT2, 'compile', '--dir', os.path.join(ROOT, 'src/main/res'), '-o', app)
    flats.append(app)
    cmd = [AAPT2, 'link', '-I', framework_apk(), '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '--auto-add-overlay', '--no-version-vectors', '--min-sdk-version', '24', '--target-sdk-version', '34',
           '--output-text-symbols', os.path.join(T, 'R.txt'), '-o', os.path.join(T, 'resources.ap_')]
    stable = os.path.join(ROOT, 'build', 'stable-ids.txt')
    if os.path.exists(stable):
        cmd += ['--stable-ids', stable]
    for f in flats:
        cmd += ['-R', f]
    run(*cmd)
    return libs


def write_r(libs):
    final = {}
    for line in open(os.path.join(T, 'R.txt'), encoding='utf-8'):
        p = line.split(' ', 3)
        final[(p[1], p[2])] = (p[0], p[3].strip())
    out = os.path.join(T, 'src-build')

    def emit(pkg, keys):
        by_type = {}
        for k in keys:
            if k in final:
                by_type.setdefault(k[0], []).append(k)
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for t in sorted(by_type):
            lines.append('  public static final class %s {' % t)
            for k in sorted(by_type[t], key=lambda k: k[1]):
                jt, v = final[k]
                if jt == 'int[]':
                    lines.append('    public static final int[] %s = %s;' % (k[1], v))
                else:
                    lines.append('    public static final int %s = %s;' % (k[1], v))
            lines.append('  }')
        lines.append('}')
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')

    for pkg in APP_PACKAGES:
        emit(pkg, final.keys())
    seen = set(APP_PACKAGES)
    by_pkg = {}
    for pkg, rtxt in libs:
        if not pkg or pkg in seen:
            continue
        keys = by_pkg.setdefault(pkg, set())
        for line in open(rtxt, encoding='utf-8'):
            p = line.split(' ', 3)
            if len(p) >= 3:
                keys.add((p[1], p[2]))
    for pkg, keys in by_pkg.items():
        emit(pkg, keys)


def copy_sources():
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(T, 'src-build')
    shutil.rmtree(dst, ignore_errors=True)
    n = 0
    for lst in sorted(glob.glob(os.path.join(ROOT, 'build/sources/*.txt'))):
        for line in open(lst, encoding='utf-8'):
            rel = line.strip()
            if not rel or rel.startswith('#'):
                continue
            os.makedirs(os.path.dirname(os.path.join(dst, rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
            n += 1
    stubs = os.path.join(ROOT, 'stubs')
    for f in glob.glob(os.path.join(stubs, '**', '*.*'), recursive=True):
        if f.endswith(('.kt', '.java')):
            rel = os.path.relpath(f, stubs)
            os.makedirs(os.path.dirname(os.path.join(dst, rel)), exist_ok=True)
            shutil.copy2(f, os.path.join(dst, rel))
    print('prepare: %d listed source files in the build' % n)


def robolectric_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))


if __name__ == '__main__':
    clean_classes()
    aars = unpack_aars()
    libs = link_resources(aars)
    copy_sources()
    write_r(libs)
    robolectric_config()
