# Build step: unpacks the AAR dependencies (classes onto the class path, res/ for aapt), runs Debian's aapt to
# make R and the resource package, and writes Robolectric's test_config.properties.
import glob, os, re, subprocess, sys, zipfile

target = sys.argv[1]
base = os.path.dirname(os.path.abspath(target))
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
res_dirs, pkgs = [], []
for path in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    out = os.path.join(target, 'aar', os.path.basename(path)[:-4])
    with zipfile.ZipFile(path) as z:
        z.extractall(out)
    jar = os.path.join(out, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as j:
            j.extractall(classes)
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkgs.append(re.search(r'package="([^"]+)"', manifest).group(1))
pkgs += ['cn.com.zennotor.client.core', 'cn.com.zennotor.client.passport']
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
assets = os.path.join(base, 'src/main/assets')
apk = os.path.join(target, 'resources.ap_')
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', os.path.join(base, 'src/main/res')]
for res in res_dirs:
    cmd += ['-S', res]
cmd += ['-A', assets, '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', apk,
        '--extra-packages', ':'.join(pkgs)]
subprocess.run(cmd, check=True)
config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
            'android_custom_package=cn.com.zennotor.govenment\n' % (apk, manifest, assets))
