#!/usr/bin/env python3
"""inline-macros.py RES_DIR: aapt v1 knows no <macro> resources (aapt2 only): replace every
@macro/name reference by the macro's value and drop the definitions."""
import os, re, sys
root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    s = open(p, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[m.group(1)] = m.group(2).strip()
if macros:
    def resolve(v, depth=0):
        m = re.fullmatch(r'@macro/(\S+)', v)
        return resolve(macros[m.group(1)], depth + 1) if m and depth < 10 else v
    for p in files:
        s = open(p, encoding='utf-8').read()
        if '<macro' not in s and '@macro/' not in s: continue
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve('@macro/' + m.group(1)), s)
        open(p, 'w', encoding='utf-8').write(s)
