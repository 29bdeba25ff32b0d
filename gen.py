"""Build step, run by Maven at generate-sources: unpacks the AARs in target/aar (classes into
target/classes, resources for aapt), makes R with Debian's aapt, writes Robolectric's test config
and the view binding classes of src/main/res/layout into target/gen."""
import glob, io, os, re, subprocess, zipfile
import xml.etree.ElementTree as ET

T = os.path.abspath("target")
GEN = T + "/gen"
res, pkgs = [], []
for aar in sorted(glob.glob(T + "/aar/*.aar")):
    z = zipfile.ZipFile(aar)
    d = T + "/res/" + os.path.basename(aar)[:-4]
    for n in z.namelist():
        if n == "classes.jar" or n.startswith("libs/") and n.endswith(".jar"):
            zipfile.ZipFile(io.BytesIO(z.read(n))).extractall(T + "/classes")
        elif n.startswith("res/") and not n.endswith("/"):
            os.makedirs(os.path.dirname(f"{d}/{n}"), exist_ok=True)
            # aapt 1 does not know aapt2's <id name="x"/> shorthand
            data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', z.read(n))
            open(f"{d}/{n}", "wb").write(data)
    if os.path.isdir(d):
        res += ["-S", d + "/res"]
        pkgs.append(re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1))

os.makedirs(GEN, exist_ok=True)
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", GEN, "-F", T + "/app.ap_",
                "-S", "src/main/res", *res, "-A", "src/main/assets", "--extra-packages", ":".join(pkgs)], check=True)

tools = T + "/classes/com/android/tools"
os.makedirs(tools, exist_ok=True)
open(tools + "/test_config.properties", "w").write(
    f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
    f"android_resource_apk={T}/app.ap_\nandroid_custom_package=com.zenreria.zdzq\n")


def camel(s):
    return re.sub(r"_(\w)", lambda m: m.group(1).upper(), s)


def java_type(tag):
    return tag if "." in tag else ("android.view." if tag == "View" else "android.widget.") + tag


out = GEN + "/com/zenreria/zdzq/databinding"
os.makedirs(out, exist_ok=True)
for f in glob.glob("src/main/res/layout/*.xml"):
    layout = os.path.basename(f)[:-4]
    cls = camel("_" + layout) + "Binding"
    root = ET.parse(f).getroot()
    fields, inits = [], []
    for e in root.iter():
        i = e.get("{http://schemas.android.com/apk/res/android}id", "")[5:]
        if not i:
            continue
        if e.tag == "include":
            t = camel("_" + e.get("layout")[8:]) + "Binding"
            inits.append(f"{camel(i)} = {t}.bind(v.findViewById(R.id.{i}));")
        else:
            t = java_type(e.tag)
            inits.append(f"{camel(i)} = ({t}) v.findViewById(R.id.{i});")
        fields.append(f"public final {t} {camel(i)};")
    r = java_type(root.tag)
    open(f"{out}/{cls}.java", "w").write(f"""package com.zenreria.zdzq.databinding;
import android.view.*;
import com.zenreria.zdzq.R;
public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final {r} rootView;
  {' '.join(fields)}
  private {cls}(View v) {{ rootView = ({r}) v; {' '.join(inits)} }}
  public {r} getRoot() {{ return rootView; }}
  public static {cls} bind(View v) {{ return new {cls}(v); }}
  public static {cls} inflate(LayoutInflater i) {{ return inflate(i, null, false); }}
  public static {cls} inflate(LayoutInflater i, ViewGroup p, boolean attach) {{
    View v = i.inflate(R.layout.{layout}, p, false);
    if (attach) p.addView(v);
    return bind(v);
  }}
}}
""")
