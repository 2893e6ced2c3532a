#!/usr/bin/env python3
"""Android resources for the Maven build (run by exec-maven-plugin in generate-sources).

1. Unzips each AAR that Maven copied to target/aar/{main,test}: its classes.jar and libs/*.jar go
   into target/classes (test AARs into target/test-classes), its res/ is copied for aapt with the
   values rewritten into what Debian's aapt (v1) reads.
2. Pins ids: writes a public.xml that gives every resource the id that the committed R.java files
   hold (aapt v1 keeps attr at type 0x01, so attr and anim swap their type bytes).
3. Runs aapt: target/resources.apk, the R classes the code imports but the tree lacks, and the
   library R classes from each AAR's R.txt.
4. Fails when a resource got another id than its committed one.
5. Writes Robolectric's test_config.properties.

Usage: build_res.py BASEDIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.join(BASE, 'target')
MAIN = os.path.join(BASE, 'src', 'main')
MANIFEST = os.path.join(MAIN, 'AndroidManifest.xml')
APP_PACKAGE = 'com.lorreria.ailian'
COMMITTED_R = ['com/lorreria/ailian/R.java', 'com/netease/yunxin/app/oneonone/ui/R.java',
               'com/netease/yunxin/kit/entertainment/common/R.java', 'com/zenrovo/mt/R.java']
EXTRA_PACKAGES = ['com.lorreria.common', 'com.netease.yunxin.kit.chatkit.ui',
                  'com.netease.yunxin.kit.conversationkit.ui']
SWAP = {0x01: 0x04, 0x04: 0x01}  # anim <-> attr type bytes
GEN_SRC = os.path.join(TARGET, 'generated-sources', 'r')


def log(msg):
    print('[build_res] ' + msg)


def write_if_changed(path, text):
    if os.path.exists(path):
        with open(path, encoding='utf-8') as f:
            if f.read() == text:
                return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def unzip_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for name in z.namelist():
            if name.endswith('/') or name.upper().startswith('META-INF/') and not name.startswith('META-INF/services'):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(z.read(name))


def fix_values(text):
    """Rewrites values XML that modern AARs hold into the forms aapt v1 reads."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    return text


def fix_res(res):
    """Resolves @macro references and lets @id references create their id, as aapt2 did."""
    if not os.path.isdir(res):
        return
    paths = [os.path.join(root, f) for root, _, files in os.walk(res) for f in files if f.endswith('.xml')]
    macros = {}
    for p in paths:
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            with open(p, encoding='utf-8') as fh:
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', fh.read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for p in paths:
        with open(p, encoding='utf-8') as fh:
            t = fh.read()
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            t = fix_values(t)
        else:
            t = t.replace('"@id/', '"@+id/')
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        with open(p, 'w', encoding='utf-8') as fh:
            fh.write(t)


def unpack_aars(kind, classes_dir):
    """Returns [(stem, extracted dir)] for the AARs of one scope."""
    src = os.path.join(TARGET, 'aar', kind)
    result = []
    if not os.path.isdir(src):
        return result
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(src)):
        if not name.endswith('.aar'):
            continue
        stem = name[:-4]
        dest = os.path.join(TARGET, 'aar-x', stem)
        stamp = os.path.join(dest, '.stamp-' + os.path.basename(classes_dir))
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(src, name)) as z:
                z.extractall(dest)
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        unzip_jar(z.read(entry), classes_dir)
            fix_res(os.path.join(dest, 'res'))
            open(stamp, 'w').close()
        result.append((stem, dest))
    return result


def read_committed():
    """(type, field) -> value over the committed R files (one merged table)."""
    table = {}
    for rel in COMMITTED_R:
        path = os.path.join(MAIN, 'java', rel)
        cls = None
        with open(path, encoding='utf-8') as f:
            for line in f:
                m = re.search(r'static final class (\w+)', line)
                if m:
                    cls = m.group(1)
                    continue
                m = re.match(r'\s*public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
                if m and cls != 'styleable':
                    table[(cls, m.group(1))] = int(m.group(2), 0)
    return table


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
              'style': 'style', 'attr': 'attr', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'declare-styleable': 'styleable',
              'fraction': 'fraction'}


def defined_resources(res_dirs):
    """(type, field name) -> real name, for every resource the res dirs define."""
    found = {}

    def add(t, name):
        found[(t, name.replace('.', '_'))] = name

    for res in res_dirs:
        for d in os.listdir(res):
            full = os.path.join(res, d)
            if not os.path.isdir(full):
                continue
            kind = d.split('-')[0]
            for f in os.listdir(full):
                if kind != 'values':
                    add(kind, f.split('.')[0])
                    if f.endswith('.xml') and kind in ('layout', 'menu', 'drawable', 'xml'):
                        with open(os.path.join(full, f), encoding='utf-8', errors='replace') as fh:
                            for m in re.finditer(r'@\+id/([\w.]+)', fh.read()):
                                add('id', m.group(1))
                    continue
                try:
                    root = ET.parse(os.path.join(full, f)).getroot()
                except ET.ParseError:
                    continue
                for el in root:
                    name = el.get('name')
                    if not name:
                        continue
                    tag = el.tag
                    if tag == 'item':
                        t = el.get('type')
                        if t:
                            add(t, name)
                    elif tag in VALUE_TAGS:
                        add(VALUE_TAGS[tag], name)
                        if tag == 'declare-styleable':
                            for a in el.findall('attr'):
                                if not a.get('name', '').startswith('android:'):
                                    add('attr', a.get('name'))
    return found


def write_public(committed, defined, out_res):
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (t, field), value in sorted(committed.items(), key=lambda kv: kv[1]):
        if t == 'id':
            lines.append('  <item type="id" name="%s"/>' % field)
        elif (t, field) not in defined:
            continue
        name = field if t == 'id' else defined[(t, field)]
        type_byte = (value >> 16) & 0xff
        pinned = (value & 0xff00ffff) | (SWAP.get(type_byte, type_byte) << 16) if t in ('attr', 'anim') else value
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, name, pinned))
    lines.append('</resources>')
    write_if_changed(os.path.join(out_res, 'values', 'public.xml'), '\n'.join(lines) + '\n')


def read_symbols(path):
    """aapt R.txt -> {(type, name): value}, {(type, name): 'int[] line value'}."""
    ints, arrays = {}, {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, t, name, value = parts
            if kind == 'int':
                ints[(t, name)] = int(value, 0)
            else:
                arrays[(t, name)] = value.strip()
    return ints, arrays


def library_r(pkg, symbols_path, ints, arrays):
    body = {}
    missing = 0
    with open(symbols_path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 3:
                continue
            kind, t, name = parts[:3]
            if kind == 'int' and (t, name) in ints:
                body.setdefault(t, []).append('    public static int %s = 0x%08x;' % (name, ints[(t, name)]))
            elif kind == 'int[]' and (t, name) in arrays:
                body.setdefault(t, []).append('    public static int[] %s = %s;' % (name, arrays[(t, name)]))
            else:
                missing += 1
    out = ['package %s;' % pkg, '', 'public final class R {']
    for t in sorted(body):
        out.append('  public static final class %s {' % t)
        out.extend(body[t])
        out.append('  }')
    out.append('}')
    if missing:
        log('%s: %d symbols of its R.txt are not in the table (left out)' % (pkg, missing))
    return '\n'.join(out) + '\n'


def main():
    main_aars = unpack_aars('main', os.path.join(TARGET, 'classes'))
    unpack_aars('test', os.path.join(TARGET, 'test-classes'))

    lib_res = [os.path.join(d, 'res') for _, d in main_aars if os.path.isdir(os.path.join(d, 'res'))
               and os.listdir(os.path.join(d, 'res'))]
    app_res = os.path.join(MAIN, 'res')
    pub_res = os.path.join(TARGET, 'public-res')
    committed = read_committed()
    defined = defined_resources([app_res] + lib_res)
    write_public(committed, defined, pub_res)

    gen = os.path.join(TARGET, 'aapt-gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', MANIFEST,
           '-S', app_res, '-S', pub_res]
    for r in lib_res:
        cmd += ['-S', r]
    assets = os.path.join(MAIN, 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', os.path.join(TARGET, 'sdk', 'android-all-14.jar'), '-F', os.path.join(TARGET, 'resources.apk'),
            '-J', gen, '--output-text-symbols', gen, '--extra-packages', ':'.join(EXTRA_PACKAGES)]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode != 0:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit('aapt failed')

    ints, arrays = read_symbols(os.path.join(gen, 'R.txt'))
    wrong = []
    for (t, field), value in committed.items():
        got = ints.get((t, field))
        if got is None:
            continue
        if t in ('attr', 'anim'):
            got = (got & 0xff00ffff) | (SWAP[(got >> 16) & 0xff] << 16)
        if got != value:
            wrong.append('%s/%s committed 0x%08x, aapt 0x%08x' % (t, field, value, got))
    if wrong:
        sys.exit('resource ids differ from the committed R files:\n  ' + '\n  '.join(wrong))

    for pkg in EXTRA_PACKAGES:
        rel = pkg.replace('.', '/') + '/R.java'
        with open(os.path.join(gen, rel), encoding='utf-8') as f:
            write_if_changed(os.path.join(GEN_SRC, rel), f.read())
    done = {APP_PACKAGE} | set(EXTRA_PACKAGES)
    for _, d in main_aars:
        symbols = os.path.join(d, 'R.txt')
        if not os.path.exists(symbols) or os.path.getsize(symbols) == 0:
            continue
        pkg = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        if pkg in done:
            continue
        done.add(pkg)
        write_if_changed(os.path.join(GEN_SRC, pkg.replace('.', '/'), 'R.java'), library_r(pkg, symbols, ints, arrays))

    write_if_changed(os.path.join(TARGET, 'generated-test-resources', 'robolectric', 'com', 'android', 'tools',
                                  'test_config.properties'),
                     'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                     % (MANIFEST, os.path.join(TARGET, 'resources.apk'), APP_PACKAGE))
    log('resources.apk, %d committed ids checked' % len(committed))


if __name__ == '__main__':
    main()
